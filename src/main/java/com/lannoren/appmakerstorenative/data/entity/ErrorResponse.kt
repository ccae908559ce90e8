/*
 * Error body of a failed call; tests read message from it.
 */
package com.lannoren.appmakerstorenative.data.entity

class ErrorResponse(var error: String? = null, var message: String? = null)
