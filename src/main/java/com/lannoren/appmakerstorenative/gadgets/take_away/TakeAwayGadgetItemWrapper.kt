/*
 * Take-away item list reply wrapping products or categories.
 */
package com.lannoren.appmakerstorenative.gadgets.take_away

import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem

class TakeAwayGadgetItemWrapper(var items: List<RealmTakeAwayItem>? = null)
