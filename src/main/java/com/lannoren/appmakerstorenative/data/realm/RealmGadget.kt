/*
 * A gadget's id, its type string such as take_away, and its name.
 */
package com.lannoren.appmakerstorenative.data.realm

class RealmGadget(var id: Long = 0, var type: String? = null, var name: String? = null)
