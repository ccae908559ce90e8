package com.lannoren.appmakerstorenative.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Search hit: id, title and the gadget it belongs to, read from gadget_id.
 */
class SearchItem(
    var id: Long = 0,
    var title: String? = null,
    @SerializedName("gadget_id") var gadgetId: Long = 0) {

    /**
     * Named list type so a JSON array of hits keeps its element type.
     */
    class SearchItemsList : ArrayList<SearchItem>()
}
