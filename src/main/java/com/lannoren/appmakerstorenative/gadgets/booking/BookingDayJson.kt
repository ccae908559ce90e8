package com.lannoren.appmakerstorenative.gadgets.booking

/** A day ("YYYY-MM-DD") and its booked times ("HH:MM"). */
class BookingDayJson(var date: String? = null, var times: List<String>? = null)
