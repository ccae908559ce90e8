package com.lannoren.appmakerstorenative.data.network

import com.lannoren.appmakerstorenative.data.entity.login.LoginModel
import com.lannoren.appmakerstorenative.data.entity.login.SignUpModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : StandInTest() {

    @Test
    fun loadTheApp() {
        assertEquals("Corner Deli", api.getAppContent("s1", null).name)
        assertEquals(listOf(2L, 4L), api.getAppContent(null, "2,4").gadgets!!.map { it.id })
        assertEquals("take_away", api.getGadget(2, mapOf("session_id" to "s1")).type)
        fails(404) { api.getGadget(99, null) }
        assertEquals("published", api.getAppStatusRequest().status)
        assertTrue(api.getAppCredentials().stripePublishableKey!!.isNotEmpty())
        assertEquals("1.0.0", api.getAppPublishData().version)
        assertTrue(api.getCountryItems().any { it.code == "NL" })
    }

    @Test
    fun account() {
        assertEquals(false, api.isUserExists()["exists"].asBoolean)
        val ada = api.endUserSignUp(SignUpModel("Ada", "ada@example.com", "secret"))
        assertEquals("ada@example.com", api.getLoginUserItem().email)
        assertEquals("Ada L", api.endUserUpdate(SignUpModel(name = "Ada L", password = "secret2")).name)
        api.endUserSignUp(SignUpModel("Bob", "bob@example.com", "pw"))
        assertEquals(ada.id, api.endUserLogin(LoginModel("ada@example.com", "secret2")).id)
        assertEquals("Ada L", api.getLoginUserItem().name)
        assertEquals(true, api.isUserExists()["exists"].asBoolean)
    }

    @Test
    fun signInErrors() {
        fails(401) { api.getLoginUserItem() }
        api.endUserSignUp(SignUpModel("Ada", "ada@example.com", "secret"))
        fails(401) { api.endUserLogin(LoginModel("ada@example.com", "nope")) }
        assertEquals("email ada@example.com is taken", fails(422) { api.endUserSignUp(SignUpModel("A", "ada@example.com", "x")) }?.message)
        assertEquals("email is required", fails(422) { api.endUserSignUp(SignUpModel("A", "", "x")) }?.message)
        api.endUserSignUp(SignUpModel("Bob", "bob@example.com", "pw"))
        fails(422) { api.endUserUpdate(SignUpModel(email = "ada@example.com")) }
    }
}
