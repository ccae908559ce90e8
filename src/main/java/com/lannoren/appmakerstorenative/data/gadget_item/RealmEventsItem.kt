/*
 * An event with its title and image file name.
 */
package com.lannoren.appmakerstorenative.data.gadget_item

class RealmEventsItem(var id: Long = 0, var title: String? = null, var image: String? = null)
