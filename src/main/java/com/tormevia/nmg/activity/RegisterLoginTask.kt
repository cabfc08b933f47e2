/*
 * Sends the registration request for RegisterActivityV2 and applies the answer to it. Once signup
 * returns, the loading state is cleared; an error then becomes a toast, while a non-empty refresh
 * token is stored with the other tokens before the screen navigates and login events are posted.
 * With no error and no refresh token, only the loading state changes.
 */
package com.tormevia.nmg.activity

import android.view.View
import android.widget.RelativeLayout
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.signup
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * email and pwd are read through their element fields when run executes, so changes made to the
 * refs before that point are seen.
 */
class RegisterLoginTask(private val activity: RegisterActivityV2,
                        private val email: Ref.ObjectRef<String>,
                        private val pwd: Ref.ObjectRef<String>
) {
    suspend fun run() {
        val result = activity.apiService.signup(NetworkConfig.appVersion, email.element,pwd.element,activity.rememberLogin)
        // Loading is cleared and binding.progressLoading hidden before the result is checked, so error and
        // success both end in this state.
        activity.isLoading = false
        (activity.binding.progressLoading as RelativeLayout).visibility=View.GONE
        if (result.error != null) {
            activity.showToast(result.error.message)
        } else {
            if(!result.refresh_token.isNullOrEmpty()){
                val application = NmgApplication.instance

                // The access token is stored with a "Bearer " prefix; the refresh token and expiry
                // are stored as returned.
                NmgApplication.getInstance().appPreferences().accessToken = "Bearer ${result.access_token}"
                NmgApplication.getInstance().appPreferences().refreshToken = result.refresh_token
                NmgApplication.getInstance().appPreferences().expiredIn = result.expires_in
                if(activity.fromPage == "guide"){
                    openMainActivity(activity)
                }else{
                    activity.finish()
                }
                // Both events are posted after navigation has started, whichever branch ran.
                EventBus.getDefault().post(NmgMessageEvent.finishLoginActivity())
                EventBus.getDefault().post(NmgMessageEvent.LoginSuccess(true))
            }
        }
    }
}
