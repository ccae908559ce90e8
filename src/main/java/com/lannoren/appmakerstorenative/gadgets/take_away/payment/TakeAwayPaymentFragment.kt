/*
 * Nests the one-field replies of two checkout calls: a token and a redirect URL.
 */
package com.lannoren.appmakerstorenative.gadgets.take_away.payment

/** Holds the answers of the payment calls; no screen is in scope here. */
class TakeAwayPaymentFragment {

    class MidtransResponse(var token: String? = null)

    class VippsResponse(var url: String? = null)
}
