/*
 * A stored notification template: title and message.
 */
package com.lannoren.appmakerstorenative.gadgets.notificator.model

class NotificatorTemplate(var id: Long = 0, var title: String? = null, var message: String? = null)
