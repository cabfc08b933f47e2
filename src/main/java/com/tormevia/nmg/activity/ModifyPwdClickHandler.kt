/*
 * Handles the clicks on the change-password screen, with the action code choosing among back,
 * keyboard dismissal, three visibility toggles and submit. Each toggle flips a flag on the
 * activity and then sets the eye icon and the text transformation on the matching field from the
 * new value. Submit reads the three fields, checks them in order and starts the update through the
 * activity's view model. Any code not listed, for example 5, toggles the new-password field.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import hk.gotrip.mobileapp.R

class ModifyPwdClickHandler(val activity: ModifyPwdActivity, val action: Int) : View.OnClickListener {
    companion object {
        const val BACK_PRESSED = 1
        const val KEYBOARD_DISMISS = 2
        const val SHOW_CURRENT_PW = 3
        const val SHOW_CONFIRM_PW = 4
        const val SUBMIT_BTN_CLICK = 0
    }

    override fun onClick(view: View?) {
        val host = this.activity
        when (action) {
            BACK_PRESSED -> {
                host.finish()
            }
            // Hides the soft keyboard using the window token of the current password field.
            KEYBOARD_DISMISS -> {
                (host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(host.binding.currentPasswordInput.windowToken, 0)
            }
            SHOW_CURRENT_PW -> {
                // Flip first, then apply: a true flag means the text is now shown in plain form,
                // so the icon switches to the hide picture.
                host.showCurrentPassword = !host.showCurrentPassword

                when (host.showCurrentPassword) {
                    true -> {
                        host.binding.currentPasswordToggle.setImageResource(R.drawable.password_hide)
                        host.binding.currentPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    }
                    false -> {
                        host.binding.currentPasswordToggle.setImageResource(R.drawable.password_show)
                        host.binding.currentPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            }
            SHOW_CONFIRM_PW -> {
                host.showConfirmPassword = !host.showConfirmPassword
                // Same scheme as the current password toggle, applied to the confirmation field
                // and its own flag.
                when (host.showConfirmPassword) {
                    true -> {
                        host.binding.confirmPasswordToggle.setImageResource(R.drawable.password_hide)
                        host.binding.confirmPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    }
                    false -> {
                        host.binding.confirmPasswordToggle.setImageResource(R.drawable.password_show)
                        host.binding.confirmPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            }
            SUBMIT_BTN_CLICK -> {
                // A submit click while isSubmitting is set is ignored, which prevents a second
                // update task from being launched.
                if (host.isSubmitting)
                    return

                // Values are trimmed, so spaces around a password are not part of it: "abc " and
                // "abc" count as matching, and a field of only spaces counts as empty.
                val currentPassword = host.binding.currentPasswordInput.text.toString().trim()
                val newPassword = host.binding.newPasswordInput.text.toString().trim()
                val confirmPassword = host.binding.confirmPasswordInput.text.toString().trim()

                // Checks run in order and stop at the first failure: empty current password, then
                // empty new or confirmation password (both show the "password cannot be empty"
                // message), then a mismatch message.
                if (currentPassword.isEmpty()) {
                    host.showMessage("密碼不能為空")
                    return
                }
                if (newPassword.isEmpty() || confirmPassword.isEmpty()) {
                    host.showMessage("密碼不能為空")
                    return
                }
                if (newPassword != confirmPassword) {
                    host.showMessage("兩次輸入密碼不一致")
                    return
                }
                host.isSubmitting = true
                host.binding.loadingOverlay.visibility = View.VISIBLE
                // The task receives the activity with the trimmed current and new passwords; the
                // confirmation value is only used for the match check above.
                host.viewModel.launchUpdatePassword(UpdatePasswordTask(host, currentPassword, newPassword))
                host.isSubmitting = false
                host.binding.loadingOverlay.visibility = View.GONE
            }
            else -> {
                // Fallback branch for any code other than the five constants, toggling the
                // new-password field with the same flip-then-apply steps.
                host.showNewPassword = !host.showNewPassword

                when (host.showNewPassword) {
                    true -> {
                        host.binding.newPasswordToggle.setImageResource(R.drawable.password_hide)
                        host.binding.newPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    }
                    false -> {
                        host.binding.newPasswordToggle.setImageResource(R.drawable.password_show)
                        host.binding.newPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            }
        }
    }
}
