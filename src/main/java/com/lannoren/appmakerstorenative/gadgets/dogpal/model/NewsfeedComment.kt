/*
 * A comment on a newsfeed post, linked through post_id.
 */
package com.lannoren.appmakerstorenative.gadgets.dogpal.model

import com.google.gson.annotations.SerializedName

class NewsfeedComment(
    var id: Long = 0,
    @SerializedName("post_id") var postId: Long = 0,
    var text: String? = null)
