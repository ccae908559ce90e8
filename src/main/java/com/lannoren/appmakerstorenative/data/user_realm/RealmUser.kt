/*
 * An end user; confirmed turns true after the SMS code is accepted.
 */
package com.lannoren.appmakerstorenative.data.user_realm

class RealmUser(
    var id: Long = 0,
    var name: String? = null,
    var email: String? = null,
    var confirmed: Boolean = false)
