/*
 * Rating reply: the id, the value given and the running average.
 */
package com.lannoren.appmakerstorenative.data.realm

class InfoRating(var id: Long = 0, var value: Int = 0, var average: Double = 0.0)
