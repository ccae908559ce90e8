/*
 * Checks booking, stamp, information, events and calendar gadgets. Bodies are built with json or
 * form maps; image uploads send a multipart body whose single part is a temporary file. Because
 * that file's name is random, the tests compare the returned image against image.name rather than
 * a fixed string. Each test works on one gadget id, and the records it creates are found again
 * through list, search or get calls.
 */
package com.lannoren.appmakerstorenative.data.network

import com.lannoren.appmakerstorenative.data.entity.CalendarDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit.mime.MultipartTypedOutput
import retrofit.mime.TypedFile
import java.io.File
import java.time.LocalDate

class GadgetsTest : StandInTest() {

    /**
     * A real temporary file is needed for TypedFile; it is removed when the JVM exits.
     */
    private val image = File.createTempFile("front", ".png").apply { deleteOnExit() }
    /**
     * Builds a new multipart body on each call, with one part named image.
     */
    private fun upload() = MultipartTypedOutput().apply { addPart("image", TypedFile("image/png", image)) }

    @Test
    fun booking() {
        api.createBooking(4, json("date" to "2027-01-05", "time" to "19:00"))
        api.createBooking(4, json("date" to "2027-01-05", "time" to "18:30"))
        // The same date and time cannot be booked twice.
        fails(422) { api.createBooking(4, json("date" to "2027-01-05", "time" to "19:00")) }
        // Times come back sorted, so 18:30 comes before 19:00 even though it was booked second.
        assertEquals(listOf("18:30", "19:00"), api.getBooking(4, 2027, 1, 5).times)
        api.createBooking(4, json("date" to "${LocalDate.now()}", "time" to "12:00"))
        // With year, month and day all null, the call answers for today's date.
        val today = api.getBooking(4, null, null, null)
        assertEquals("${LocalDate.now()}" to listOf("12:00"), today.date to today.times)
    }

    @Test
    fun stamp() {
        api.createStamp(5, 31, "s1", json())
        // Each create on the same stamp and session adds one, so the second call reports 2.
        assertEquals(2, api.createStamp(5, 31, "s1", json()).count)
        api.createStamp(5, 32, "s1", json())
        assertEquals(listOf(31L to 2, 32L to 1), api.getStampItems(5, "s1").items!!.map { it.stampDataId to it.count })
        // Every stamp card is listed for any session; one with no stamps, such as s2, shows zeros.
        assertEquals(listOf(0, 0), api.getStampItems(5, "s2").items!!.map { it.count })
        api.clearStamp(5, 31, "s1", json())
        assertEquals(listOf(0, 1), api.getStampItems(5, "s1").items!!.map { it.count })
        // A null stamp id clears all cards of the session, not just one.
        api.clearStamp(5, null, "s1", json())
        assertEquals(listOf(0, 0), api.getStampItems(5, "s1").items!!.map { it.count })
        fails(404) { api.createStamp(5, 99, "s1", json()) }
    }

    @Test
    fun information() {
        val item = api.createInformationItem(1, json("title" to "Opening hours", "text" to "9-17"))
        // The update sends only text, and the title is kept.
        assertEquals("9-18", api.updateInformationItem(1, item.id, json("text" to "9-18")).text)
        // The reply's image is the uploaded file's name.
        assertEquals(image.name, api.updateInformationItemImage(1, item.id, upload()).image)
        val read = api.getInformationGadgetItem(1, item.id)
        assertEquals(listOf("Opening hours", "9-18", image.name), listOf(read.title, read.text, read.image))
        // Search matches the new title in lower case as well.
        assertEquals(listOf(item.id), api.getSearchItems("opening").map { it.id })
        api.createRating(1, item.id, json("value" to 4))
        // The average is over all ratings given: (4 + 5) / 2 = 4.5.
        assertEquals(4.5, api.createRating(1, item.id, json("value" to 5)).average, 0.0)
        fails(404) { api.createRating(1, 999, json("value" to 1)) }
    }

    @Test
    fun events() {
        val event = api.createEventsItem(3, json("title" to "Tasting"))
        assertEquals("Wine tasting", api.updateEventsItem(3, event.id, json("title" to "Wine tasting")).title)
        assertEquals(image.name, api.updateEventsItemImage(3, event.id, upload()).image)
        // Attendees are sent as form fields, so the event id travels as a string.
        api.eventsCreateAttendee(3, mapOf("event_id" to "${event.id}", "uuid" to "u1", "name" to "Ada"))
        api.eventsCreateAttendee(3, mapOf("event_id" to "${event.id}", "uuid" to "u2", "name" to "Bob"))
        // Both attendees count, whoever asks.
        assertEquals(2, api.eventsAllAttends(3, event.id, "u1").count)
        val bob = api.eventsCheckGuestStatus(3, event.id, "u2").single()
        assertEquals("pending", bob.status)
        // A refusal is addressed by attendee id and must carry that attendee's own uuid; with u1
        // it answers 404.
        assertEquals("refused", api.eventsRefusedAttend(3, bob.id, "u2").status)
        assertEquals("refused", api.eventsCheckGuestStatus(3, event.id, "u2").single().status)
        val after = api.eventsAllAttends(3, event.id, "u2")
        // A refused guest no longer counts, 2 becomes 1, and no longer attends.
        assertEquals(1 to false, after.count to after.attend)
        fails(404) { api.eventsRefusedAttend(3, bob.id, "u1") }
        // Attending an unknown event answers 404.
        fails(404) { api.eventsCreateAttendee(3, mapOf("event_id" to "999", "uuid" to "u3")) }
    }

    @Test
    fun calendar() {
        val stock = api.calendarCreateData(6, CalendarDataModel("Inventory", "2027-03-01T09:00", "2027-03-01T12:00"))
        val party = api.calendarCreateData(6, CalendarDataModel("Staff party", "2027-03-05T18:00", "2027-03-05T23:00"))
        // Only the title is sent; the start and end times are kept.
        assertEquals("Stock take", api.calendarEditData(6, CalendarDataModel(title = "Stock take"), "${stock.id}").title)
        // Entries that overlap the window are returned: Stock take runs 09:00 to 12:00 and
        // overlaps from 11:00; the party on the 5th falls outside.
        assertEquals(listOf("Stock take"), api.calendarListData(6, "2027-03-01T11:00", "2027-03-02T00:00").map { it.title })
        // Null bounds return every entry, here both.
        assertEquals(2, api.calendarListData(6, null, null).size)
        assertEquals("2027-03-05T18:00", api.calendarGetData(6, party.id).startAt)
        api.calendarRemoveData(6, "${party.id}")
        // A removed entry answers 404.
        fails(404) { api.calendarGetData(6, party.id) }
    }
}
