/*
 * Turns events from the login screen's flows into UI actions. The integer passed to the
 * constructor fixes which branch every emitted value takes. The type emit expects for value
 * depends on that integer: a string resource id for 1 and the fallback, a Pair of email and
 * Boolean for 4, a phone number String for 5, and nothing for the rest. A value of the wrong type
 * throws ClassCastException.
 */
package app.login.collectors

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.DialogClickListener
import com.tormevia.nmg.activity.EmailInputVerificationCodeActivity
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.PhoneNumberValidationScreenActivity
import com.tormevia.nmg.activity.UnverifiedEmailLoginActivity
import com.tormevia.nmg.activity.logininmain.LoginFlowMainScreenViewActivity
import com.tormevia.nmg.utils.ElapsedTimer
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.FlowCollector

class LoginFlowActionObserver(val activity: LoginFlowMainScreenViewActivity, val action: Int) :
    FlowCollector<Any?> {
    // Each instance handles one kind of login page event, chosen by action
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                val link = activity.getString(R.string.privacy_policy_link)
                ActivityNavigator.openWebView(activity, link)
            }

            1 -> {
                AlertDialog.Builder(activity).apply {
                    // The Int overload of setMessage treats value as a string resource id.
                    setMessage(value as Int)
                    setPositiveButton(R.string.confirmation, DialogClickListener(3))
                }.show()
            }

            2 -> {
                // Calling finish after the start removes the login screen from the back stack.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }

            3 -> {
                activity.onBackPressed()
            }

            4 -> {
                val pair = value as Pair<*, *>
                // A true second element opens code entry for the email; false opens the
                // unverified-email screen. Both pass the email under "EXTRA_EMAIL".
                if (pair.second as Boolean) {
                    // The navigator's activity is cast to the login screen type, and the cast
                    // throws if it holds any other activity.
                    val context: Context = activity.navigator.activity as LoginFlowMainScreenViewActivity
                    context.startActivity(
                        Intent(
                            context,
                            EmailInputVerificationCodeActivity::class.java
                        ).apply {
                            putExtra("EXTRA_EMAIL", pair.first as String)
                        }
                    )
                } else {
                    val context: Context = activity.navigator.activity as LoginFlowMainScreenViewActivity
                    context.startActivity(
                        Intent(
                            context,
                            UnverifiedEmailLoginActivity::class.java
                        ).apply {
                            putExtra("EXTRA_EMAIL", pair.first as String)
                        }
                    )
                }
            }

            5 -> {
                val context: Context = activity.navigator.activity as LoginFlowMainScreenViewActivity
                context.startActivity(
                    Intent(
                        context,
                        PhoneNumberValidationScreenActivity::class.java
                    ).apply {
                        putExtra("EXTRA_PHONE_NUMBER", value as String)
                    }
                )
            }

            6 -> {
                // When opened from a detail screen, only finish is called, returning to that
                // screen; otherwise the timer is reset and MainActivity is opened first.
                if(!activity.intent.getBooleanExtra("INTENT_FROM_DETAIL", false)){
                    ElapsedTimer.reset()
                    val context: Context = activity.navigator.activity as LoginFlowMainScreenViewActivity
                    context.startActivity(Intent(context, MainActivity::class.java))
                }
                activity.finish()

            }

            else -> {
                // Every action outside 0 to 6 lands here and shows the string resource id in
                // labelOne.
                activity.binding.labelOne.text = activity.getString(value as Int)
            }
        }
    }

}
