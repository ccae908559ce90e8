/*
 * Checks app loading and end-user account calls. Each test gets a fresh backend, so it starts with
 * no users. Sign-up and login both make that user the current one, and later calls such as
 * getLoginUserItem, endUserUpdate and changePassword act on that user. Codes the backend would
 * email or text are read from backend.outbox, whose last message ends with the code after its
 * final space.
 */
package com.lannoren.appmakerstorenative.data.network

import com.lannoren.appmakerstorenative.data.entity.RequestAccessModel
import com.lannoren.appmakerstorenative.data.entity.login.LoginModel
import com.lannoren.appmakerstorenative.data.entity.login.SignUpModel
import com.lannoren.appmakerstorenative.data.entity.login.SocialModel
import com.lannoren.appmakerstorenative.data.entity.rpc.JsonRpcRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : StandInTest() {

    @Test
    fun loadTheApp() {
        assertEquals("Corner Deli", api.getAppContent("s1", null).name)
        // The comma-separated id string narrows the gadget list to those ids, here 2 and 4, in
        // that order.
        assertEquals(listOf(2L, 4L), api.getAppContent(null, "2,4").gadgets!!.map { it.id })
        assertEquals("take_away", api.getGadget(2, mapOf("session_id" to "s1")).type)
        // An unknown gadget id answers 404 rather than an empty gadget.
        fails(404) { api.getGadget(99, null) }
        assertEquals("published", api.getAppStatusRequest().status)
        assertTrue(api.getAppCredentials().stripePublishableKey!!.isNotEmpty())
        assertEquals("1.0.0", api.getAppPublishData().version)
        assertTrue(api.getCountryItems().any { it.code == "NL" })
    }

    @Test
    fun account() {
        // The backend is fresh, so no user exists yet; after the sign-ups below the same call
        // answers true.
        assertEquals(false, api.isUserExists()["exists"].asBoolean)
        // Sign-up also makes Ada the current user, so the next call returns her without a login.
        val ada = api.endUserSignUp(SignUpModel("Ada", "ada@example.com", "secret"))
        assertEquals("ada@example.com", api.getLoginUserItem().email)
        // Email is left null here, and the update keeps Ada's address while it changes her name
        // and password.
        assertEquals("Ada L", api.endUserUpdate(SignUpModel(name = "Ada L", password = "secret2")).name)
        // Bob's sign-up makes him current, so Ada must log in again, using the password set by the
        // update.
        api.endUserSignUp(SignUpModel("Bob", "bob@example.com", "pw"))
        assertEquals(ada.id, api.endUserLogin(LoginModel("ada@example.com", "secret2")).id)
        assertEquals("Ada L", api.getLoginUserItem().name)
        assertEquals(true, api.isUserExists()["exists"].asBoolean)
    }

    @Test
    fun signInErrors() {
        // With nobody signed in, asking for the current user answers 401.
        fails(401) { api.getLoginUserItem() }
        api.endUserSignUp(SignUpModel("Ada", "ada@example.com", "secret"))
        // A wrong password answers 401 with no body, so fails returns null here.
        fails(401) { api.endUserLogin(LoginModel("ada@example.com", "nope")) }
        // A second sign-up with an address already in use answers 422 and names the address.
        assertEquals("email ada@example.com is taken", fails(422) { api.endUserSignUp(SignUpModel("A", "ada@example.com", "x")) }?.message)
        assertEquals("email is required", fails(422) { api.endUserSignUp(SignUpModel("A", "", "x")) }?.message)
        api.endUserSignUp(SignUpModel("Bob", "bob@example.com", "pw"))
        // Bob is current, and taking Ada's address in an update is refused like a duplicate
        // sign-up.
        fails(422) { api.endUserUpdate(SignUpModel(email = "ada@example.com")) }
    }

    @Test
    fun search() {
        // The match ignores case and works on part of a title: PEPPER finds Pepperoni pizza.
        assertEquals(listOf("Pepperoni pizza"), api.getSearchItems("PEPPER").map { it.title })
    }

    @Test
    fun passwordAndSms() {
        api.endUserSignUp(SignUpModel("Ada", "ada@example.com", "secret"))
        // The current password must match before it can be changed.
        fails(401) { api.changePassword(json("current_password" to "wrong", "password" to "x")) }
        api.changePassword(json("current_password" to "secret", "password" to "second"))
        api.endUserLogin(LoginModel("ada@example.com", "second"))
        api.restorePassword(json("email" to "ada@example.com"))
        // The restore mail ends with the reset token, so the text after the last space is the
        // token.
        val token = backend.outbox.last().substringAfterLast(" ")
        // Prefixing a 0 gives a token the backend did not issue, which answers 422.
        fails(422) { api.resetPassword(json("token" to "0$token", "password" to "third")) }
        api.resetPassword(json("token" to token, "password" to "third"))
        api.endUserLogin(LoginModel("ada@example.com", "third"))
        api.requestNewSmsCode(json("phone" to "+31600000000"))
        // A wrong SMS code answers 422 and leaves the user unconfirmed, as the next line checks.
        fails(422) { api.confirmUserSms(json("code" to "0")) }
        assertEquals(false, api.getLoginUserItem().confirmed)
        api.confirmUserSms(json("code" to backend.outbox.last().substringAfterLast(" ")))
        assertEquals(true, api.getLoginUserItem().confirmed)
    }

    @Test
    fun socialLink() {
        api.endUserSignUp(SignUpModel("Ada", "ada@example.com", "secret"))
        // Linking returns the stored link; unlinking returns the link it removed, so a second
        // unlink answers 404.
        assertEquals("fb-token", api.linkEndUserAuthentication("facebook", SocialModel("facebook", "fb-token")).token)
        assertEquals("fb-token", api.unlinkEndUserAuthentication("facebook").token)
        fails(404) { api.unlinkEndUserAuthentication("facebook") }
    }

    @Test
    fun accessAndCaptcha() {
        assertEquals("access requested for eve@example.com", api.requestAccess(RequestAccessModel("eve@example.com", "hi")).message)
        fails(422) { api.requestAccess(RequestAccessModel("", "hi")) }
        // Each call makes a new captcha, so two calls with the same argument get different ids.
        assertNotEquals(api.getCaptcha("t").id, api.getCaptcha("t").id)
    }

    @Test
    fun push() {
        // The reply echoes request id 7 and puts the registered device token in result.
        val answer = api.registerForPushes(JsonRpcRequest("2.0", "register", json("token" to "device-1"), 7))
        assertEquals(7L, answer.id)
        assertEquals("device-1", answer.result)
        assertNull(answer.error)
        // Without a token parameter the call still returns, with error set instead of result.
        assertNotNull(api.registerForPushes(JsonRpcRequest("2.0", "register", json(), 8)).error)
    }
}
