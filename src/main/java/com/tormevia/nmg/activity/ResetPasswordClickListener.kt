/*
 * Handles clicks on the reset-password screen, with the behaviour chosen by the action code set at
 * construction: 0 submits the trimmed email, 1 and 2 close the activity, and any other code hides
 * the soft keyboard.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import kotlin.jvm.internal.Ref

class ResetPasswordClickListener(
    private val activity: ResetPasswordActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (action) {
            0 -> {
                // Trimming makes input that is only whitespace count as empty.
                val email = (activity.binding.elEmail as EditText).text.toString().trim()
                if (email.isNotEmpty()) {
                    (activity.binding.progressLoading as RelativeLayout).visibility = View.VISIBLE
                    // The loading overlay is shown before the task is launched on the activity's
                    // viewModel; the email is passed to the task inside a Ref.ObjectRef.
                    activity.viewModel.launch { ResetPasswordTask(activity, Ref.ObjectRef<String>().apply { element = email }).run() }
                } else {
                    Toast.makeText(activity, "電郵不能為空", Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.finish()
            }
            else
            -> {
                val imm: InputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((activity.binding.elEmail as EditText).windowToken, 0)
            }
        }
    }
}
