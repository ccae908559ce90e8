package com.lannoren.appmakerstorenative.data.gadget_item

/** A take-away product, or a category whose items are its products. */
class RealmTakeAwayItem(
    var id: Long = 0,
    var title: String? = null,
    var price: Double = 0.0,
    var quantity: Int = 0,
    var items: List<RealmTakeAwayItem>? = null)
