/*
 * Provider name and provider token used to link a social login.
 */
package com.lannoren.appmakerstorenative.data.entity.login

class SocialModel(var provider: String? = null, var token: String? = null)
