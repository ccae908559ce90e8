/*
 * A user's run through a program, with the step it has reached.
 */
package com.lannoren.appmakerstorenative.data.entity.program

import com.google.gson.annotations.SerializedName

/**
 * Its id is the participation id; programId names the program being run.
 */
class Participation(
    var id: Long = 0,
    @SerializedName("program_id") var programId: Long = 0,
    @SerializedName("step_id") var stepId: Long = 0) {

    /**
     * Named list type for JSON arrays of participations.
     */
    class ParticipationsList : ArrayList<Participation>()
}
