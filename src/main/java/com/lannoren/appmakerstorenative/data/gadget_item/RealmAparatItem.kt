/*
 * A video entry, and the wrapper whose items the video list call returns.
 */
package com.lannoren.appmakerstorenative.data.gadget_item

class RealmAparatItem(var id: Long = 0, var title: String? = null) {

    class RealmAparatItemsWrapper(var items: List<RealmAparatItem>? = null)
}
