/*
 * Exchanges a code and an email for tokens and stores them, then loads MFA data, records the user
 * id and announces login success.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

import androidx.appcompat.widget.g4_2
import app.util.CoreUtils
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.AppPreferences
import org.greenrobot.eventbus.EventBus

internal suspend fun EmailInputVerificationCodeViewModel.postVerificationCode(code: String, email: String) {

    // Emitting an empty value first resets any earlier error message.
    deepLinkData.emit("")
    val authResponse = authApi.fetchWithDefaults(code, email)
    authResponse.error?.message.takeUnless { it.isNullOrBlank() }?.let { deepLinkData.emit(it) }
    // Everything below runs only when an access token came back; otherwise the call ends after the
    // error check.
    authResponse.access_token.takeUnless { it.isNullOrEmpty() }?.let {
        (preferences as AppPreferences).apply {
            // The token is stored with a Bearer prefix.
            setAccessToken("Bearer ${authResponse.access_token}")
            setRefreshToken(authResponse.refresh_token)
            setExpiredIn(authResponse.expires_in)
            setSsoLogin(false)
        }
        val responseSsoLogin = verificationApi.getMfa("0")
        CoreUtils.getInstance().setUserId(responseSsoLogin.user_id)
        g4_2.instance.C(responseSsoLogin)
        // Login success goes both to the EventBus and to messageEvents.
        EventBus.getDefault().post(NmgMessageEvent.LoginSuccess())
        messageEvents.emit(Unit)
    }
}
