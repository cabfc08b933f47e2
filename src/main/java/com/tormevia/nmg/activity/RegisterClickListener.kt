/*
 * Handles every tap on the registration screen, with the action code chosen at construction
 * picking the branch and all state kept on the RegisterActivity. Code 0 validates the form in a
 * fixed order and starts the register request. Code 1 closes the screen, 2 hides the keyboard, 3
 * and 4 toggle the privacy and terms checkboxes, 5 toggles the confirm-password mask, and any
 * other code toggles the password mask. Each toggle flips a boolean on the activity and then
 * redraws the matching view from the new value, which keeps the flag and the icon in step.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.net.ConnectivityManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import hk.gotrip.mobileapp.R
import compat.ColorCompat

class RegisterClickListener(
    private val activity: RegisterActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Register button
                // Checks stop at the first failure, in this order: privacy consent, network, a
                // request already in flight, then the fields.
                if (!activity.privacyAccepted) {
                    Toast.makeText(activity.applicationContext, "請同意私隱條款", Toast.LENGTH_LONG).show()
                    return
                }
                val cm = activity.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                // A missing active network, or one reporting itself unavailable, shows the
                // not-connected toast and stops.
                if (netInfo == null || !netInfo.isAvailable) {
                    Toast.makeText(activity.applicationContext, "尚未連接網絡", Toast.LENGTH_LONG).show()
                    return
                }
                // isRequesting blocks a second request while one is running; it is set true below
                // just before launch.
                if (activity.isRequesting) return
                // Values are trimmed before checking, so a password of 8 spaces counts as empty
                // and "  abc1234  " counts as 7 characters.
                val email = activity.binding.emailField.text.toString().trim()
                val password = activity.binding.passwordField.text.toString().trim()
                val confirmPassword = activity.binding.confirmPasswordField.text.toString().trim()
                if (email.isEmpty()) {
                    Toast.makeText(activity.applicationContext, "電郵不能為空", Toast.LENGTH_LONG).show()
                    return
                }
                if (password.isEmpty() || confirmPassword.isEmpty() ) {
                    Toast.makeText(activity.applicationContext, "密碼不能為空", Toast.LENGTH_LONG).show()
                    return
                }
                // Both fields must reach 8 characters, so 7-character entries fail here even if
                // they match. These messages go through activity.showToast rather than
                // Toast.makeText.
                if (password.length < 8 || confirmPassword.length < 8) {
                    activity.showToast("密碼不能少於8位")
                    return
                }
                // Equality is checked only after both lengths pass.
                if (password != confirmPassword) {
                    activity.showToast("兩次輸入密碼不一致")
                    return
                }
                // The loading view and the flag are set before launch, so a second tap during the
                // request returns at the isRequesting check.
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.isRequesting = true
                activity.viewModel.launch(ActivityRegisterVModel.registerAction(activity, email, password))
            }
            1 -> { // Close the screen
                activity.finish()
            }
            2 -> { // Hide keyboard
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The email field's window token identifies this activity's window, so the
                // keyboard is hidden whichever field has focus.
                imm.hideSoftInputFromWindow(activity.binding.emailField.windowToken, 0)
            }

            3 -> { // Privacy checkbox
                // The checked state tints the icon with colorPrimary and swaps the drawable.
                // Unchecking clears the tint so the unchecked drawable shows in its own colours.
                activity.privacyAccepted = !activity.privacyAccepted
                if (activity.privacyAccepted) {
                    val color = ColorCompat.getColor(activity, R.color.colorPrimary)
                    activity.binding.privacyCheckbox.setColorFilter(color)
                    activity.binding.privacyCheckbox.setImageResource(R.drawable.checkbox_checked)


                } else {
                    activity.binding.privacyCheckbox.clearColorFilter()
                    activity.binding.privacyCheckbox.setImageResource(R.drawable.checkbox_unchecked)
                }
            }
            4 -> {
                // Same toggle as the privacy checkbox, but for termsAccepted and the terms
                // checkbox.
                activity.termsAccepted = !activity.termsAccepted
                if (activity.termsAccepted) {
                    val color = ColorCompat.getColor(activity, R.color.colorPrimary)
                    activity.binding.termsCheckbox.setColorFilter(color)
                    activity.binding.termsCheckbox.setImageResource(R.drawable.checkbox_checked)

                } else {
                    activity.binding.termsCheckbox.clearColorFilter()
                    activity.binding.termsCheckbox.setImageResource(R.drawable.checkbox_unchecked)
                }
            }
            5 -> {
                // The visible state uses HideReturnsTransformationMethod for plain text and shows
                // the password_hide icon; the hidden state restores PasswordTransformationMethod
                // masking.
                activity.confirmPasswordVisible = !activity.confirmPasswordVisible
                if (activity.confirmPasswordVisible) {
                    activity.binding.confirmPasswordToggle.setImageResource(R.drawable.password_hide)
                    activity.binding.confirmPasswordField.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    activity.binding.confirmPasswordToggle.setImageResource(R.drawable.password_show)
                    activity.binding.confirmPasswordField.transformationMethod = PasswordTransformationMethod.getInstance()
                }

            }
            else -> { // Toggle password visibility
                // Same as code 5, but for passwordVisible and the password field.
                activity.passwordVisible = !activity.passwordVisible
                if (activity.passwordVisible) {
                    activity.binding.passwordToggle.setImageResource(R.drawable.password_hide)
                    activity.binding.passwordField.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    activity.binding.passwordToggle.setImageResource(R.drawable.password_show)
                    activity.binding.passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }
}
