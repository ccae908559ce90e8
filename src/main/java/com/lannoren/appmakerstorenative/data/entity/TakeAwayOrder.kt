/*
 * A placed take-away order: id, its lines and the total.
 */
package com.lannoren.appmakerstorenative.data.entity

import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem

class TakeAwayOrder(var id: Long = 0, var items: List<RealmTakeAwayItem>? = null, var total: Double = 0.0)
