/*
 * An information entry with title, text and image name.
 */
package com.lannoren.appmakerstorenative.data.gadget_item

class RealmInformationItem(
    var id: Long = 0,
    var title: String? = null,
    var text: String? = null,
    var image: String? = null)
