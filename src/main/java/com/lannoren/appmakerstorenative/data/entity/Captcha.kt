/*
 * Captcha reply: an id and the image address, read from image_url.
 */
package com.lannoren.appmakerstorenative.data.entity

import com.google.gson.annotations.SerializedName

class Captcha(var id: Long = 0, @SerializedName("image_url") var imageUrl: String? = null)
