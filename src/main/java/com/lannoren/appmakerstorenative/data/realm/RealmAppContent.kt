/*
 * App content: its name and the gadgets it contains.
 */
package com.lannoren.appmakerstorenative.data.realm

class RealmAppContent(var name: String? = null, var gadgets: List<RealmGadget>? = null)
