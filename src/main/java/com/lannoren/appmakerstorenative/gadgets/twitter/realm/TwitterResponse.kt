/*
 * A tweet: id, text and the author's screen name.
 */
package com.lannoren.appmakerstorenative.gadgets.twitter.realm

import com.google.gson.annotations.SerializedName

class TwitterResponse(
    var id: Long = 0,
    var text: String? = null,
    @SerializedName("screen_name") var screenName: String? = null) {

    /**
     * Named list type for the JSON array of tweets.
     */
    class TwitterResponseList : ArrayList<TwitterResponse>()
}
