package com.tormevia.nmg.net

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.api.ApiStandIn

/**
 * The app's API contract (NmgApi and the models it returns) against the API stand-in: categories, a page of a
 * category's posts, and sign-in with a right and a wrong password.
 */
class NmgApiTest {
    private lateinit var server: ApiStandIn
    private lateinit var api: NmgApi

    @Before
    fun start() {
        server = ApiStandIn.start(0)
        api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build().create(NmgApi::class.java)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun categoriesPostsAndSignIn() = runBlocking {
        val categories = api.fetchCategories().data!!
        assertEquals(listOf(11, 12, 13, 14), categories.map { it.id })
        assertEquals("video", categories.last().item_type)

        val page = api.fetchPostsFiltered(11, 0, null, 0, 0, 0, null, "3", null)
        assertEquals(25, page.meta.total_count)
        assertEquals(3, page.data!!.size)

        val signedIn = api.loginWithEmail("d1", "amy@example.com", "amy-pass-1")
        assertNull(signedIn.error)
        assertTrue(signedIn.expires_in > System.currentTimeMillis() / 1000)
        assertEquals("00401001", api.loginWithEmail("d1", "amy@example.com", "wrong").error.code)
    }
}
