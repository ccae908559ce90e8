/*
 * Body pairing a list id with the email being added.
 */
package com.lannoren.appmakerstorenative.data.network.request

class CreateEmailListItemRequest(var id: Long = 0, var email: String? = null)
