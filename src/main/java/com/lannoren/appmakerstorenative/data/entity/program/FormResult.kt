/*
 * Answers saved for one program step, held as a free-form JSON object.
 */
package com.lannoren.appmakerstorenative.data.entity.program

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class FormResult(
    var id: Long = 0,
    @SerializedName("step_id") var stepId: Long = 0,
    var values: JsonObject? = null)
