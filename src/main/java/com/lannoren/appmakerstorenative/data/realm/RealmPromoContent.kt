/*
 * A promo gadget's title and text.
 */
package com.lannoren.appmakerstorenative.data.realm

class RealmPromoContent(var id: Long = 0, var title: String? = null, var text: String? = null)
