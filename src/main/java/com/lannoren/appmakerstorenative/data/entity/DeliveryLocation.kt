/*
 * A saved delivery address with its id, and a named list type for arrays of them.
 */
package com.lannoren.appmakerstorenative.data.entity

class DeliveryLocation(var id: Long = 0, var address: String? = null) {

    class DeliveryLocationList : ArrayList<DeliveryLocation>()
}
