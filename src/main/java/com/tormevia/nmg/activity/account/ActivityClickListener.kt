/*
 * Handles clicks on AccountDeletionVerifyActivity. Mode 0 checks the network, validates email and
 * password, shows the loading overlay and calls performAccountDeletion. Mode 1 closes the screen.
 * Every other mode starts Google sign-in with request code 1004. The activity's loginInProgress
 * flag is set to true here before deletion starts, and a click that arrives while it is true does
 * nothing.
 */
package com.tormevia.nmg.activity.account

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast

import com.tormevia.nmg.utils.TrackingManager

import com.tormevia.nmg.widget.CommonTextInputView

class ActivityClickListener(val activity: AccountDeletionVerifyActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val activity: AccountDeletionVerifyActivity = this.activity
        when (mode) {
            0 -> {
                (activity.binding.inputEmail as CommonTextInputView).clearFocus()
                (activity.binding.inputPassword as CommonTextInputView).clearFocus()
                // Focus moves from both inputs to the clicked view before anything is checked.
                view.requestFocus()
                // The event is sent before the network check, so it is also recorded when offline.
                TrackingManager.instance.sendPageEvent("account_delete_btn_click", null, activity)
                val activeNetworkInfo: NetworkInfo? =
                    (activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                // Without an active network, or with one that reports unavailable, only the
                // no-network toast is shown.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    // A click while the flag is true is ignored without any message.
                    if (!activity.loginInProgress) {
                        // Both values are trimmed, so input made only of spaces counts as empty.
                        // Email is checked first, so when both are blank only the email toast
                        // appears.
                        val eAccount: String = (activity.binding.inputEmail as CommonTextInputView).text.toString().trim()
                        val trim: String = (activity.binding.inputPassword as CommonTextInputView).text.toString().trim()
                        when {
                            eAccount.isEmpty() -> {
                                Toast.makeText(activity, "電郵不能為空", Toast.LENGTH_LONG).show()
                            }

                            trim.isEmpty() -> {
                                Toast.makeText(activity, "密碼不能為空", Toast.LENGTH_LONG).show()
                            }

                            else -> {
                                val passwordInput: CommonTextInputView = activity.binding.inputPassword as CommonTextInputView
                                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                    passwordInput.windowToken,
                                    0
                                )
                                passwordInput.clearFocus()
                                passwordInput.isFocusable = true
                                (activity.binding.progressLoading as RelativeLayout).visibility = View.VISIBLE
                                // The flag is set before performAccountDeletion is called, so a
                                // second click during the call is ignored by the check above.
                                activity.loginInProgress = true
                                activity.performAccountDeletion(eAccount, trim)
                            }
                        }
                    }
                } else {
                    Toast.makeText(activity, "尚未連接網絡", Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                activity.finish()
            }

            else -> {
                // Reached for any mode other than 0 and 1. Unlike mode 0, there is no in-progress
                // guard.
                TrackingManager.instance.sendPageEvent("login_google", null, activity)
                val activeNetworkInfo: NetworkInfo? =
                    (activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    val signInIntent: Intent = activity.googleSignInClient.signInIntent
                    activity.startActivityForResult(signInIntent, 1004)
                } else {
                    Toast.makeText(activity, "尚未連接網絡", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
