/*
 * A newsfeed post with its author, text, like count and whether the current user likes it.
 */
package com.lannoren.appmakerstorenative.gadgets.dogpal.model

import com.google.gson.annotations.SerializedName

class NewsfeedItem(
    var id: Long = 0,
    @SerializedName("user_id") var userId: Long = 0,
    var text: String? = null,
    @SerializedName("likes_count") var likesCount: Int = 0,
    var liked: Boolean = false) {

    /**
     * Wrapper in which the like-toggle call returns the updated post.
     */
    class RealmNewsfeedItemWrapper(var item: NewsfeedItem? = null)
}
