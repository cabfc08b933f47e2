package com.tormevia.nmg

import android.provider.Settings
import androidx.startup.InitializationProvider
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.BillingClientLifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assume
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The manifest's application under Robolectric. NmgApplication and NetworkConfig are reached by
 * name, so this compiles before they are in the build, and is skipped until the manifest names
 * the application.
 */
@RunWith(RobolectricTestRunner::class)
class NmgApplicationTest {

    @Test
    fun onCreateRunsThrough() {
        val application = RuntimeEnvironment.getApplication()
        Assume.assumeTrue(application.javaClass.name == "com.tormevia.nmg.NmgApplication")
        assertSame(application, application.javaClass.getMethod("getInstance").invoke(null))

        // the device id is the token, and requests carry it as the app version
        val token = AppPreferences(application).token
        assertEquals(Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: "", token)
        val networkConfig = Class.forName("com.tormevia.nmg.net.NetworkConfig")
        assertEquals(token, networkConfig.getMethod("getAppVersion").invoke(networkConfig.getField("INSTANCE").get(null)))

        // on a device androidx.startup moves the process lifecycle to CREATED, which connects billing
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val billing = BillingClientLifecycle.instance!!
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (billing.status.value != BillingClientLifecycle.ClientSetup.UNKNOWN) break
            Thread.sleep(100)
        }
        // no Play Store here: the connection fails, so nothing is paid for
        assertEquals(BillingClientLifecycle.ClientSetup.FAIL, billing.status.value)
    }
}
