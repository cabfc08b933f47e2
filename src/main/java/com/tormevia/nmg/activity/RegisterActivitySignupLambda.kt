/*
 * Sends the sign-up request for RegisterActivity with its client ID, the entered credentials and
 * the opt-in flag. After a success it stores the returned tokens, navigates and posts login
 * events; an error result is shown as a toast.
 */
package com.tormevia.nmg.activity

import android.view.View
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import core.AppContainer
import org.greenrobot.eventbus.EventBus

internal suspend fun RegisterActivity.signupAndLogin(email: String, password: String) {
    val result = repository.signup(NetworkConfig.clientId, email, password, isMarketingOptIn)
    // Cleared before the result is examined, so the form is usable again on every outcome,
    // including the early return below.
    isRequesting = false
    binding.progressLoading.visibility = View.GONE

    if (result.error == null) {
        // No error but no refresh token: nothing is stored and the screen stays open.
        if (result.refresh_token.isNullOrEmpty()) {
            return
        }
        // The access token is stored with its Bearer prefix already attached.
        AppContainer.getInstance().getTokenStore().setAccessToken("Bearer " + result.access_token)
        AppContainer.getInstance().getTokenStore().setRefreshToken(result.refresh_token)
        AppContainer.getInstance().getTokenStore().setExpiresIn(result.expires_in)
        if (fromSource == "guide") {
            ActivityNavigator.openMainActivity(this)
        } else {
            finish()
        }
        // LoginSuccess reaches subscribers such as PaidZoneSubscribeTipsActivity.onLogin, which
        // fetches the subscription state again.
        EventBus.getDefault().post(NmgMessageEvent.finishLoginActivity())
        EventBus.getDefault().post(NmgMessageEvent.LoginSuccess(true))
    } else {
        showToast(result.error.message)
    }
}
