/*
 * Cart as a promo gadget shows it: take-away lines and their total.
 */
package com.lannoren.appmakerstorenative.data.entity

import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem

class PromoCarts(var items: List<RealmTakeAwayItem>? = null, var total: Double = 0.0)
