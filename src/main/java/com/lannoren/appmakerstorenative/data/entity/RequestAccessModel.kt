/*
 * Body of an access request: the email to grant and a message.
 */
package com.lannoren.appmakerstorenative.data.entity

class RequestAccessModel(var email: String? = null, var message: String? = null)
