/*
 * Name, email and password for sign-up, and for profile updates.
 */
package com.lannoren.appmakerstorenative.data.entity.login

class SignUpModel(var name: String? = null, var email: String? = null, var password: String? = null)
