/*
 * Sends the forgotten-password request with the email held in the ref and hides
 * binding.progressLoading once it returns. It then shows binding.tipDialog with a confirmation
 * message on success, or a toast when an error is returned.
 */
package com.tormevia.nmg.activity

import android.view.View
import android.widget.RelativeLayout
import com.tormevia.nmg.widget.TipDialog
import kotlin.jvm.internal.Ref

class ResetPasswordTask(private val activity: ResetPasswordActivity,
                        private val email: Ref.ObjectRef<String>
) {
    suspend fun run() {
        // email.element is read at the moment run executes.
        val result = activity.apiService.forgetPwd(email.element)
        (activity.binding.progressLoading as RelativeLayout).visibility=View.GONE
        // When status is false and no error is given, nothing is shown beyond hiding binding.progressLoading.
        if (result.status) {
            (activity.binding.tipDialog as TipDialog).visibility = View.VISIBLE
            (activity.binding.tipDialog as TipDialog).setTvContent(
                "我們已發送電郵至登記帳號，\n請按指示進行更新。"
            )
        } else if (result.error != null) {
            activity.showToast(result.error.message)
        }
    }
}
