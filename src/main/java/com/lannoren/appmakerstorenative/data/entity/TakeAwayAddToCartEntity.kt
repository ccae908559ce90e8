/*
 * Body for adding a product to a take-away cart, keyed by the session token.
 */
package com.lannoren.appmakerstorenative.data.entity

import com.google.gson.annotations.SerializedName

/**
 * With productId 0 and quantity 0 left at their defaults, the fast-add call takes the product from
 * its path.
 */
class TakeAwayAddToCartEntity(
    @SerializedName("api_session_token") var apiSessionToken: String? = null,
    @SerializedName("product_id") var productId: Long = 0,
    var quantity: Int = 0)
