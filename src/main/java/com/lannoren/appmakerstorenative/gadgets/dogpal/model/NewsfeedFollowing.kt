/*
 * A follow link: the followed user and the follower, both by id.
 */
package com.lannoren.appmakerstorenative.gadgets.dogpal.model

import com.google.gson.annotations.SerializedName

/**
 * Both ids travel in the body, and sending the same pair again undoes the follow.
 */
class NewsfeedFollowing(
    @SerializedName("followed_by_id") var followedById: Long = 0,
    @SerializedName("follower_id") var followerId: Long = 0)
