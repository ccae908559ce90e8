/*
 * The app's publishing status as a single string.
 */
package com.lannoren.appmakerstorenative.data.realm

class RealmAppStatus(var status: String? = null)
