/*
 * Calendar entry shapes: the body sent to create or edit an entry, and the stored entry that comes
 * back with its id.
 */
package com.lannoren.appmakerstorenative.data.entity

import com.google.gson.annotations.SerializedName

class CalendarDataModel(
    var title: String? = null,
    @SerializedName("start_at") var startAt: String? = null,
    @SerializedName("end_at") var endAt: String? = null) {

    /**
     * A stored entry; tests take its id from create calls and pass it to the get, edit and remove
     * calls.
     */
    class CalendarData(
        var id: Long = 0,
        var title: String? = null,
        @SerializedName("start_at") var startAt: String? = null,
        @SerializedName("end_at") var endAt: String? = null)

    /**
     * A named subclass gives a JSON array of entries one concrete type that keeps its element
     * type.
     */
    class CalendarDataList : ArrayList<CalendarData>()
}
