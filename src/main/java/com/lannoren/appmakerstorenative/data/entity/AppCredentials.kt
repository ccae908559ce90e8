package com.lannoren.appmakerstorenative.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson-read client keys for Stripe and PayPal checkout, mapped from snake_case JSON.
 */
class AppCredentials(
    @SerializedName("stripe_publishable_key") var stripePublishableKey: String? = null,
    @SerializedName("paypal_client_id") var paypalClientId: String? = null)
