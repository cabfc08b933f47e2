/*
 * Collects login-screen flow values and runs one of three actions chosen at construction: a
 * Facebook login, a Google login, or updating the two input hint flows. The two-argument
 * constructor defaults the action to 2, which reaches the hint branch. Only that branch reads
 * value, as a Boolean. Both login branches also record a tracking event named after the provider.
 */
package app.login.collectors

import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import com.facebook.login.LoginManager
import com.tormevia.nmg.activity.logininmain.LoginFlowMainScreenViewActivity
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.viewmodel.logininmain.LoginInMainViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoginFlowStateObserver(
    val viewModel: LoginInMainViewModel,
    val activity: LoginFlowMainScreenViewActivity,
    val action: Int
) : FlowCollector<Any?> {

    // Without an explicit action the observer updates the input hints
    constructor(activity: LoginFlowMainScreenViewActivity, viewModel: LoginInMainViewModel) :
        this(viewModel, activity, 2)

    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                // Logging out first clears any current Facebook session, so the read-permission
                // login for "email" starts fresh.
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().logInWithReadPermissions(
                    activity,
                    listOf("email")
                )
                val trackingInfo = viewModel.trackingInfo
                t_2.N(trackingInfo.c as g4_2, "login_facebook", trackingInfo.b as ShareableItem)

            }

            1 -> {
                // With no sign-in client, nothing is launched, but the tracking call below still
                // runs.
                viewModel.googleSignInClient?.apply {
                    // signOut returns a Task that is not awaited; the sign-in intent is launched
                    // immediately afterwards.
                    signOut()
                    activity.loginLauncher.launch(signInIntent)
                }
                val trackingInfo = viewModel.trackingInfo
                t_2.N(trackingInfo.c as g4_2, "login_google", trackingInfo.b as ShareableItem)
            }

            else -> {
                val isPhoneNumber = value as Boolean
                // For phone input, both hints get the mobile-number string; otherwise
                // emailHintText gets the not-focused text and phoneHintText the email-address
                // text.
                val hint = if (isPhoneNumber) {
                    activity.getString(R.string.text_hint_email_address_mobile_number)
                } else {
                    activity.getString(R.string.text_hint_email_address_not_focused)
                }
                val email = if (isPhoneNumber) {
                    activity.getString(R.string.text_hint_email_address_mobile_number)
                } else {
                    activity.getString(R.string.text_hint_email_address)
                }
                viewModel.emailHintText.update { hint }
                viewModel.phoneHintText.update { email }
            }
        }
    }
}
