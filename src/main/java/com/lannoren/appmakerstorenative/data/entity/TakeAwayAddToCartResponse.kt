/*
 * Cart state after an add or remove: the item count and the money total.
 */
package com.lannoren.appmakerstorenative.data.entity

class TakeAwayAddToCartResponse(var quantity: Int = 0, var total: Double = 0.0)
