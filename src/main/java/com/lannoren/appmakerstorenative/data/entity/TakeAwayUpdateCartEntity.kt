/*
 * Body that sets quantities on cart lines for one session token.
 */
package com.lannoren.appmakerstorenative.data.entity

import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem
import com.google.gson.annotations.SerializedName

/**
 * Only the lines listed here change; other lines in the cart keep their quantities.
 */
class TakeAwayUpdateCartEntity(
    @SerializedName("api_session_token") var apiSessionToken: String? = null,
    var items: List<RealmTakeAwayItem>? = null)
