/*
 * Handles taps on the second registration screen, with the action code picking the branch and
 * state kept on the RegisterActivityV2. Code 0 validates email and password and starts the
 * register request. Code 1 closes the screen, 2 hides the keyboard, and any other code toggles the
 * password mask. Binding fields are cast to EditText, ImageView and RelativeLayout before use, so
 * the layout must supply those view types.
 */
package com.tormevia.nmg.activity

import android.net.ConnectivityManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import hk.gotrip.mobileapp.R

class RegisterV2ClickListener(private val activity: RegisterActivityV2, private val action: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The keyboard is hidden before any check, so it closes even when validation
                // fails.
                activity.hideKeyboard()
                val cm = activity.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo == null || !netInfo.isAvailable) {
                    Toast.makeText(activity.applicationContext, "尚未連接網絡", Toast.LENGTH_LONG).show()
                    return
                }
                // isLoading stops a repeat request; it is set true just before launch below.
                if (activity.isLoading) return
                val email = (activity.binding.elEmail as EditText).text.toString().trim()
                val password = (activity.binding.etPassword as EditText).text.toString().trim()
                if (email.isEmpty()) {
                    Toast.makeText(activity.applicationContext, "電郵不能為空", Toast.LENGTH_LONG).show()
                    return
                }
                if (password.isEmpty()) {
                    Toast.makeText(activity.applicationContext, "密碼不能為空", Toast.LENGTH_LONG).show()
                    return
                }
                // There is no confirm field here, so the only password rules are non-empty after
                // trimming and at least 8 characters; "abc1234" is rejected.
                if (password.length < 8 ) {
                    activity.showToast("密碼不能少於8位")
                    return
                }

                (activity.binding.progressLoading as RelativeLayout).visibility = View.VISIBLE
                activity.isLoading = true
                activity.viewModel.launch(
                    ActivityRegisterV2VModel.registerV2Action(
                        activity,
                        email,
                        password
                    )
                )
            }
            1 -> { // Close the screen
                activity.finish()
            }
            2 -> activity.hideKeyboard()

            else -> { // Toggle password visibility
                // In this branch isRequesting holds the password-visibility state. True shows
                // plain text with the password_hide icon, and false masks the field again.
                activity.isRequesting = !activity.isRequesting
                if (activity.isRequesting ) {
                    (activity.binding.ivPasswordHide as ImageView).setImageResource(R.drawable.password_hide)
                    (activity.binding.etPassword as EditText).transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    (activity.binding.ivPasswordHide as ImageView).setImageResource(R.drawable.password_show)
                    (activity.binding.etPassword as EditText).transformationMethod = PasswordTransformationMethod.getInstance()
                }

            }
        }
    }

}
