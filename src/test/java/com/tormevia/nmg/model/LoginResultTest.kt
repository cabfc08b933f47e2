package com.tormevia.nmg.model

import com.google.gson.Gson
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginResultTest {

    @Test
    fun signInAnswerParsesAsTheServerSendsIt() {
        val json = """{"access_token":"a1","refresh_token":"r1","expires_in":3600,"error":{"code":"0","message":""}}"""
        val result = Gson().fromJson(json, LoginResult::class.java)
        assertEquals("a1", result.access_token)
        assertEquals(3600, result.expires_in)
        assertEquals("0", result.error.code)
        // resources come from the aapt-built apk
        assertEquals("News", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
