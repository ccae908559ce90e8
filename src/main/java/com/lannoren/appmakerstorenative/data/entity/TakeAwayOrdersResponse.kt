/*
 * Order history reply wrapping the list of orders.
 */
package com.lannoren.appmakerstorenative.data.entity

class TakeAwayOrdersResponse(var orders: List<TakeAwayOrder>? = null)
