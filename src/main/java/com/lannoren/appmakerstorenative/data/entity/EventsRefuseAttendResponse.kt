/*
 * Reply to refusing attendance: the attendee id and its new status.
 */
package com.lannoren.appmakerstorenative.data.entity

class EventsRefuseAttendResponse(var id: Long = 0, var status: String? = null)
