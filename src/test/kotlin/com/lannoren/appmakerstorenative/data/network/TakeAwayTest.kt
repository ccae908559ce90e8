/*
 * Checks delivery locations, the take-away catalogue, the cart and checkout on gadget 2. Carts are
 * kept per session token, so t1 and t2 never share lines. The prices in the cart totals come from
 * the catalogue: product 11 costs 8.5, 12 costs 9.5 and 21 costs 2.5. Checkout empties the cart
 * into the order history.
 */
package com.lannoren.appmakerstorenative.data.network

import com.lannoren.appmakerstorenative.data.entity.TakeAwayAddToCartEntity
import com.lannoren.appmakerstorenative.data.entity.TakeAwayUpdateCartEntity
import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem
import org.junit.Assert.assertEquals
import org.junit.Test

class TakeAwayTest : StandInTest() {

    @Test
    fun deliveryLocations() {
        val home = api.createDeliveryLocation(json("address" to "Main St 1"))
        val work = api.createDeliveryLocation(json("address" to "Dock 7"))
        // The update returns the changed location, and remove returns the location it deleted.
        assertEquals("Main St 2", api.updateDeliveryLocation(home.id, json("address" to "Main St 2")).address)
        assertEquals("Dock 7", api.removeDeliveryLocation(work.id).address)
        assertEquals(listOf("Main St 2"), api.getDeliveryLocations().map { it.address })
        fails(404) { api.removeDeliveryLocation(work.id) }
        // An empty address is refused.
        fails(422) { api.createDeliveryLocation(json("address" to "")) }
    }

    @Test
    fun catalogue() {
        // Two tabs; Drinks is category 20, as the lookup below shows.
        assertEquals(listOf("Pizza", "Drinks"), api.getTakeAwayTabsItems(2).tabs!!.map { it.title })
        // Arguments 10, 2 and 1 narrow the list to item 12, the middle one of 11, 12 and 13 that
        // next and prev walk through.
        assertEquals(listOf(12L), api.getTakeAwayGadgetItems(2, 10, 2, 1, null, null, null).items!!.map { it.id })
        // The search ignores case: LEMON finds item 21.
        assertEquals(listOf(21L), api.getTakeAwayGadgetItems(2, null, null, null, "LEMON", null, null).items!!.map { it.id })
        assertEquals(listOf(13L), api.getTakeAwayGadgetItems(2, 2, "pizza").items!!.map { it.id })
        assertEquals(9.5, api.getTakeAwayGadgetItem(2, 12).price, 0.0)
        assertEquals("Drinks", api.getTakeAwaCategoryById(2, 20).title)
        fails(404) { api.getTakeAwaCategoryById(2, 99) }
        assertEquals(13L, api.getTakeAwayNextItem(2, 12, "next").id)
        assertEquals(11L, api.getTakeAwayNextItem(2, 12, "prev").id)
        // Item 22 has no next item, so the call answers 404.
        fails(404) { api.getTakeAwayNextItem(2, 22, "next") }
        // Going back from category 20, with 1 as the last argument, gives only item 11.
        assertEquals(listOf(11L), api.getTakeAwayNextCategoryItems(2, 20, "prev", 1).items!!.map { it.id })
    }

    @Test
    fun cart() {
        api.takeAwayAddToCart(2, TakeAwayAddToCartEntity("t1", 11, 2))
        api.takeAwayAddToCartFast(2, 21, TakeAwayAddToCartEntity("t1"))
        val added = api.takeAwayAddToCartFast(2, 21, TakeAwayAddToCartEntity("t1"))
        // Quantity counts every unit in the cart: 2 of item 11 plus 2 fast adds of 21 make 4;
        // total 2 × 8.5 + 2 × 2.5 = 22.0.
        assertEquals(4, added.quantity)
        assertEquals(22.0, added.total, 0.0)
        // One unit of 21 comes off: 22.0 − 2.5 = 19.5.
        assertEquals(19.5, api.takeAwayRemoveFromCartFast(2, 21, "t1").total, 0.0)
        // Sets 11 to 1 and adds 12 at 1, while 21 keeps its line, so removing it next still
        // succeeds.
        api.takeAwayUpdateCartItems(2, TakeAwayUpdateCartEntity("t1", listOf(RealmTakeAwayItem(11, quantity = 1), RealmTakeAwayItem(12, quantity = 1))))
        api.takeAwayRemoveItemFromCart(2, "products", 21, "t1")
        fails(404) { api.takeAwayRemoveItemFromCart(2, "products", 21, "t1") }
        val cart = api.takeAwayShowCartItems(2, "t1")
        assertEquals(listOf(11L to 1, 12L to 1), cart.items!!.map { it.id to it.quantity })
        // 8.5 + 9.5 = 18.0.
        assertEquals(18.0, cart.total, 0.0)
        // A token with no cart gets an empty list.
        assertEquals(0, api.takeAwayShowCartItems(2, "t2").items!!.size)
        // Adding an unknown product answers 404.
        fails(404) { api.takeAwayAddToCart(2, TakeAwayAddToCartEntity("t1", 99, 1)) }
    }

    @Test
    fun checkoutAndOrders() {
        // An empty cart cannot be ordered.
        fails(422) { api.takeAwayProcessOrder(2, mapOf("api_session_token" to "t1")) }
        api.takeAwayAddToCart(2, TakeAwayAddToCartEntity("t1", 12, 2))
        // Every payment route answers 402 on this backend, so the plain process call below is the
        // one that places the order.
        listOf({ api.takeAwayStripePurchase(2, "card", "t1") }, { api.takeAwayConfirmPaypalOrder(2, "paypal", "t1") },
            { api.takeAwayPointsPurchase(2, "t1") }, { api.takeAwayGetMidtransToken(2, "t1") },
            { api.takeAwayVippsPurchase(2, "t1", "/back") }).forEach { fails(402, it) }
        api.takeAwayProcessOrder(2, mapOf("api_session_token" to "t1"))
        // Placing the order empties the cart.
        assertEquals(0, api.takeAwayShowCartItems(2, "t1").items!!.size)
        val order = api.getOrderHistory("day").orders!!.single()
        // 2 × 9.5 = 19.0.
        assertEquals(19.0, order.total, 0.0)
        // Reordering puts the same lines back into t1's cart, so the total is again 19.0.
        assertEquals(19.0, api.takeAwayReorder(2, order.id, json("api_session_token" to "t1")).total, 0.0)
        api.takeAwayRequestInvoice(2, "t1")
        // After the reorder and the invoice request, the whole history holds two orders.
        assertEquals(2, api.getOrderHistory("all").orders!!.size)
        // A period such as year answers 404; day and all are accepted.
        fails(404) { api.getOrderHistory("year") }
    }
}
