/*
 * Checks programs, forms, email lists, promo carts, videos, tweets and the forecast on fixed
 * gadget ids. Programs are run per current user: each call to moveProgramToNextStep advances one
 * participation, and the saved step answers feed the mail that sendProgramFormResultsToUser puts
 * in backend.outbox. The promo test reads a cart filled through take-away gadget 2, so both
 * gadgets share carts by session token.
 */
package com.lannoren.appmakerstorenative.data.network

import com.lannoren.appmakerstorenative.data.entity.TakeAwayAddToCartEntity
import com.lannoren.appmakerstorenative.data.entity.login.SignUpModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class ContentTest : StandInTest() {

    @Test
    fun programs() {
        api.endUserSignUp(SignUpModel("Ada", "ada@example.com", "pw"))
        // Gadget 7 lists its programs in a fixed order, RUN5K before STRETCH.
        assertEquals(listOf("RUN5K", "STRETCH"), api.getPrograms(7).map { it.code })
        val run = api.getProgramByCode(7, "RUN5K")
        assertEquals("Couch to 5K", api.getProgramDetails(7, run.id, "RUN5K").title)
        fails(404) { api.getProgramByCode(7, "NONE") }
        // The first move starts a participation; its id is the one used for saving steps below.
        val started = api.moveProgramToNextStep(7, run.id, json())
        // The second move reaches step 412.
        assertEquals(412L, api.moveProgramToNextStep(7, run.id, json()).stepId)
        assertEquals(listOf(run.id), api.getUserPrograms(7).map { it.id })
        // Values are stored per participation and step and come back as the JSON object that was
        // sent.
        assertEquals("2 km", api.saveProgramStep(7, started.id, 412, json("distance" to "2 km")).values!!["distance"].asString)
        api.sendProgramFormResultsToUser(7, started.id, 412, json())
        // The mail carries the saved answers, so the 2 km value appears in it.
        assertTrue(backend.outbox.last().contains("2 km"))
        val back = api.getProgramParticipations(7).single()
        assertEquals(Triple(started.id, run.id, 412L), Triple(back.id, back.programId, api.getProgramParticipation(7, back.id).stepId))
        // A third move is still allowed; after it there is no next step, so a fourth answers 422.
        api.moveProgramToNextStep(7, run.id, json())
        fails(422) { api.moveProgramToNextStep(7, run.id, json()) }
    }

    @Test
    fun formEditor() {
        api.formEditorSendRequest(8, mapOf("name" to "Ada", "message" to "Table for two"))
        // A form with no fields is refused.
        fails(422) { api.formEditorSendRequest(8, emptyMap()) }
    }

    @Test
    fun emailList() {
        val ada = api.createEmailListItem(8, "ada@example.com")
        assertEquals("ada@example.com", ada.email)
        // Each address gets its own id; an empty address answers 422.
        assertNotEquals(ada.id, api.createEmailListItem(8, "bob@example.com").id)
        fails(422) { api.createEmailListItem(8, "") }
    }

    @Test
    fun promo() {
        assertEquals("Two for one", api.getPromoContent(8).title)
        api.takeAwayAddToCart(2, TakeAwayAddToCartEntity("t1", 11, 2))
        val carts = api.promoShowCartItems(8, "t1")
        assertEquals(listOf(11L to 2), carts.items!!.map { it.id to it.quantity })
        // Two of product 11 at 8.5 each make 17.0.
        assertEquals(17.0, carts.total, 0.0)
    }

    @Test
    fun videos() {
        assertEquals(listOf("Making the dough", "Our wood oven"), api.getAparatVideos(8, 61).items!!.map { it.title })
        // An unknown video id answers 404.
        fails(404) { api.getAparatVideos(8, 99) }
    }

    @Test
    fun tweets() {
        assertEquals(listOf(71L, 72L), api.getTwitterItemResponseList("statuses/user_timeline", "cornerdeli").map { it.id })
    }

    @Test
    fun forecast() {
        val forecast = api.getForecastItem("52.37", "4.89", "en")
        assertEquals("52.37" to "4.89", forecast.latitude to forecast.longitude)
        // The days run from today through nine days ahead, ten entries in all.
        assertEquals((0L..9).map { "${LocalDate.now().plusDays(it)}" }, forecast.days)
        // A missing latitude answers 422.
        fails(422) { api.getForecastItem(null, "4.89", "en") }
    }
}
