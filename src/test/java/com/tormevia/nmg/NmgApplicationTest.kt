package com.tormevia.nmg

import android.provider.Settings
import androidx.startup.InitializationProvider
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.BillingClientLifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The manifest's application under Robolectric, started against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NmgApplicationTest {

    @Test
    fun onCreateRunsThrough() {
        val application = RuntimeEnvironment.getApplication()
        // The runner creates the manifest's application before the test; getInstance must return
        // that same object.
        assertSame(application, NmgApplication.getInstance())

        // the device id is the token, and requests carry it as the app version
        val token = AppPreferences(application).token
        // An absent ANDROID_ID is compared as an empty token.
        assertEquals(Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: "", token)
        assertEquals(token, NetworkConfig.appVersion)

        // on a device androidx.startup moves the process lifecycle to CREATED, which connects billing
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // !! fails the test when the lifecycle start created no billing instance.
        val billing = BillingClientLifecycle.instance!!
        // Up to 50 rounds of 100 ms, about 5 s, for the billing status to leave UNKNOWN.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (billing.status.value != BillingClientLifecycle.ClientSetup.UNKNOWN) break
            Thread.sleep(100)
        }
        // no Play Store here: the connection fails, so nothing is paid for
        assertEquals(BillingClientLifecycle.ClientSetup.FAIL, billing.status.value)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
