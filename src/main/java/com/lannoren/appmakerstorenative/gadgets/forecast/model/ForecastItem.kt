package com.lannoren.appmakerstorenative.gadgets.forecast.model

/** The coordinates asked for and the days ("YYYY-MM-DD") of the forecast. */
class ForecastItem(var latitude: String? = null, var longitude: String? = null, var days: List<String>? = null)
