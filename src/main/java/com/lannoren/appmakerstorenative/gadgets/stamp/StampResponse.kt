/*
 * Stamp counts per stamp card for one session.
 */
package com.lannoren.appmakerstorenative.gadgets.stamp

import com.google.gson.annotations.SerializedName

class StampResponse(var items: List<StampCreate>? = null) {

    /**
     * One card's count, keyed by the id read from stamp_data_id.
     */
    class StampCreate(@SerializedName("stamp_data_id") var stampDataId: Long = 0, var count: Int = 0)
}
