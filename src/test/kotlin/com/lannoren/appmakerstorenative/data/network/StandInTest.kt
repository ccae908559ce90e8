/*
 * Base for the API tests: each test gets its own server, so no data carries over between tests.
 * Subclasses call through api, read the messages the backend would send from backend.outbox, build
 * request bodies with json and check error answers with fails.
 */
package com.lannoren.appmakerstorenative.data.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lannoren.appmakerstorenative.data.entity.ErrorResponse
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import retrofit.RestAdapter
import retrofit.RetrofitError
import stubs.StandInServer

/** Starts a fresh stand-in backend for each test and builds LannorenApi on it as a caller does. */
abstract class StandInTest {
    /**
     * Set up per test instance, so each test's outbox and data start empty.
     */
    protected val backend = StandInServer()
    private lateinit var server: HttpServer
    protected lateinit var api: LannorenApi

    @Before
    fun start() {
        // Port 0 is passed, and the endpoint below uses whatever port the server reports.
        server = backend.start(0)
        api = RestAdapter.Builder().setEndpoint("http://127.0.0.1:${server.address.port}").build()
            .create(LannorenApi::class.java)
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Goes through a map, so a repeated key keeps its last value; with no pairs it gives an empty
     * object.
     */
    protected fun json(vararg fields: Pair<String, Any?>): JsonObject = Gson().toJsonTree(mapOf(*fields)).asJsonObject

    /**
     * Asserts that the call is answered with this status and returns the error body it carries. A 401
     * to a call with a body carries none: the JDK's HttpURLConnection drops it in streaming mode.
     */
    protected fun fails(status: Int, call: () -> Any?): ErrorResponse? {
        // Fails if the call returns normally or throws any other exception type.
        val e = assertThrows(RetrofitError::class.java) { call() }
        assertEquals(status, e.response.status)
        // Reads the error body as ErrorResponse, or gives null when there is none.
        return e.getBodyAs(ErrorResponse::class.java) as ErrorResponse?
    }
}
