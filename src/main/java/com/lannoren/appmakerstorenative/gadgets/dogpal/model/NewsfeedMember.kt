/*
 * A newsfeed member's id and display name.
 */
package com.lannoren.appmakerstorenative.gadgets.dogpal.model

class NewsfeedMember(var id: Long = 0, var name: String? = null)
