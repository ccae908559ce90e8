/*
 * Published app version and its download address.
 */
package com.lannoren.appmakerstorenative.data.realm

class AppPublishData(var version: String? = null, var url: String? = null)
