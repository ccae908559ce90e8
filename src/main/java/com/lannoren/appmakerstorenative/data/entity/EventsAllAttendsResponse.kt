/*
 * Attendance reply: how many attend, and whether the asking guest does.
 */
package com.lannoren.appmakerstorenative.data.entity

class EventsAllAttendsResponse(var count: Int = 0, var attend: Boolean = false)
