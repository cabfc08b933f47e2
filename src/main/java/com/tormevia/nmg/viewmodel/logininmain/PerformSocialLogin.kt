/*
 * Exchanges a social-provider token for app credentials, stores the tokens in preferences and
 * loads the user profile into AppContainer. It then announces success through EventBus and
 * loginSuccess. These steps run in order, so listeners hear of success only after the tokens and
 * user info have been set.
 */
package com.tormevia.nmg.viewmodel.logininmain

import androidx.appcompat.widget.g4_2
import app.util.CoreUtils
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.BaseRepository
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import org.greenrobot.eventbus.EventBus
import viewbinding.AppContainer

suspend fun LoginInMainViewModel.performSocialLogin(type: String, socialToken: String) {
    (campaignRepository as RepositoryImp).apply {
        val loginData = loginWithSocial(NetworkConfig.appVersion, type, socialToken)

        if (loginData.error != null) {
            // A server-side error aborts with ErrorMessageException before anything is stored.
            throw BaseRepository.ErrorMessageException(loginData.error.code, loginData.error.message)
        }

        // An empty access_token with no error ends quietly, with nothing saved and no success
        // event.
        if (loginData.access_token.length > 0) {
            preferences.apply {
                // Save auth data to app preferences.
                setAccessToken("Bearer " + loginData.access_token)
                setRefreshToken(loginData.refresh_token)
                setExpiredIn(loginData.expires_in)
                setSsoLogin(true)
            }
            // Store the user info in the app container.
            val userInfoData = CoreUtils.fetchSuspend(this@apply, "0")
            AppContainer.getInstance().apply {
                setUserId(userInfoData.user_id)
                setNmgId(userInfoData.nmg_id)
                setEmail(userInfoData.email)
                g4_2.i.C(userInfoData)
            }
            // Notify all auth listener.
            EventBus.getDefault().post(NmgMessageEvent.LoginSuccess(false))
            loginSuccess.emit(Unit)
        }
    }
}
