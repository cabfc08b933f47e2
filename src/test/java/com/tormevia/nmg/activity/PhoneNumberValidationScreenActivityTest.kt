/*
 * Builds the code form directly with Robolectric and reads it through its generated
 * VerifyCodeBinding rather than through view ids. The first test checks the prompt texts and that
 * the root carries the same binding DataBindingUtil hands back. It then checks that the header's
 * logo closes the screen. The second test passes a phone number extra and waits for the sent-to
 * line.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.LogoHeaderBindingImpl
import app.databinding.VerifyCodeBinding
import com.tormevia.nmg.TestApi
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings page's phone row opens the code form (the intent SettingPage builds); the form is inflated through
 * DataBindingUtil, which finds its binding and the included header's through the app's mapper.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberValidationScreenActivityTest {

    @Test
    fun phoneRowOpensTheCodeFormBoundThroughTheAppsMapperAndItsBackTapCloses() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            PhoneNumberValidationScreenActivity::class.java,
            Intent(app, PhoneNumberValidationScreenActivity::class.java)
        ).setup().get()
        val binding = screen.binding as VerifyCodeBinding
        // Bound values are applied lazily, and this call applies them so the texts below are set.
        binding.executePendingBindings()
        assertSame(binding, DataBindingUtil.getBinding<VerifyCodeBinding>(binding.root))
        assertTrue(binding.tvPrompt.text.contains(app.getString(R.string.six_digit_verification_code)))
        assertTrue(binding.tvResend.text.contains(app.getString(R.string.resend_verification_sms)))
        assertEquals(View.GONE, binding.primaryLabel.visibility)

        // The generated Impl class is needed to reach its mLogoImage field.
        val header = binding.footerBinding as LogoHeaderBindingImpl
        header.executePendingBindings()
        header.mLogoImage.performClick()
        // Runs what the tap posted, so finishing has taken effect before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theSentToLineNamesThePhoneNumber() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            PhoneNumberValidationScreenActivity::class.java,
            Intent(app, PhoneNumberValidationScreenActivity::class.java).putExtra("EXTRA_PHONE_NUMBER", "91234567")
        ).setup().get()
        val binding = screen.binding as VerifyCodeBinding
        // Ten rounds of idling the main looper and sleeping 50 ms, about half a second in all, let
        // results posted back from elsewhere run before the label is read.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        binding.executePendingBindings()
        assertEquals(app.getString(R.string.verification_sms_sent_to_format, "91234567"), binding.tertiaryLabel.text.toString())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
