/*
 * Routes clicks on the login screen by the action code fixed at construction, reading and changing
 * fields of the LoginActivity it holds. Actions 0 and 4 and the default check the active network
 * first, and only show an offline toast when none is available. Submitting (action 0) trims both
 * inputs, validates them, marks the activity as loading and hands the credentials to
 * LoginSubmitBlock through the view model. Action 6 flips the password between masked and plain
 * text.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.tormevia.nmg.utils.TrackingManager
import hk.gotrip.mobileapp.R

class LoginClickHandler(
    val activity: LoginActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val b = activity
        when (action) {
            0 -> {
                val w = LoginActivity.DEFAULT_LOGIN_MODE
                val systemService = b.applicationContext.getSystemService("connectivity")
                val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                // activeNetworkInfo is null when nothing is connected, and the duration 1 passed
                // to Toast is LENGTH_LONG.
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
                    Toast.makeText(b, "尚未連接網絡", 1).show()
                } else if (!b.isLoading) {
                    val email = b.binding.emailInput.text.toString().trim()
                    val password = b.binding.passwordInput.text.toString().trim()
                    // Email is checked first, so with both fields empty only the email toast
                    // appears. Whitespace-only input counts as empty because both values were
                    // trimmed.
                    when {
                        email.isEmpty() -> {
                            Toast.makeText(b, "電郵不能為空", 1).show()
                        }
                        password.isEmpty() -> {
                            Toast.makeText(b, "密碼不能為空", 1).show()
                        }
                        else -> {
                            b.binding.rowSecond.visibility = View.VISIBLE
                            // isLoading is set before the launch, so the guard above rejects
                            // repeat taps for as long as the flag stays true.
                            b.isLoading = true
                            b.removeListeners()
                            b.viewModel.launch(
                                LoginSubmitBlock(b, email, password)
                            )
                        }
                    }
                }
            }
            1 -> {
                val w = LoginActivity.DEFAULT_LOGIN_MODE
                b.finish()
            }
            2 -> {
                // Only a login opened from the guide page starts MainActivity before closing;
                // otherwise finishing returns to the screen below.
                if (b.fromPage == "guide") {
                    b.startActivity(Intent(b, MainActivity::class.java))
                }
                b.finish()
            }
            3 -> {
                val w = LoginActivity.DEFAULT_LOGIN_MODE
                val systemService = b.getSystemService("input_method")
                (systemService as InputMethodManager).hideSoftInputFromWindow(b.binding.emailInput.windowToken, 0)
            }
            4 -> {
                val l = b.fromPage
                val systemService = b.applicationContext.getSystemService("connectivity")
                val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
                    Toast.makeText(b, "尚未連接網絡", 1).show()
                } else {
                    val intent = Intent(b, RegisterActivityV2::class.java)
                    // The "from" extra is added only when the activity has a source page.
                    if (l != null) {
                        intent.putExtra("from", l)
                    }
                    b.startActivity(intent)
                }
            }
            5 -> {
                val w = LoginActivity.DEFAULT_LOGIN_MODE
                b.startActivity(Intent(b, ResetPasswordActivity::class.java))
            }
            6 -> {
                val j = b.isSocialLoginPending
                // isSocialLoginPending serves as the visibility flag here. False becomes true and
                // shows plain text with the password_hide icon; true becomes false and masks the
                // field again.
                b.isSocialLoginPending = !j
                if (!j) {
                    b.binding.iconView.setImageResource(R.drawable.password_hide)
                    b.binding.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    b.binding.iconView.setImageResource(R.drawable.password_show)
                    b.binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            else -> {
                val w = LoginActivity.DEFAULT_LOGIN_MODE
                val systemService = b.applicationContext.getSystemService("connectivity")
                val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
                    Toast.makeText(b, "尚未連接網絡", 1).show()
                } else {
                    val signInIntent = b.googleSignInClient.getSignInIntent()
                    // The sign-in result comes back through the activity's onActivityResult under
                    // request code 1004.
                    b.startActivityForResult(signInIntent, 1004)
                    TrackingManager.instance.sendPageEvent("login_google", null, b)
                }
            }
        }
    }
}
