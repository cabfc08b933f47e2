/*
 * Turns a dialog button press into one of three actions, chosen by the kind given at construction.
 * Kind 0 clears the recommended-upgrade prompt and continues splash startup with the stored init
 * info. Kind 1 bumps the retry counter and fires a retry event. Any other kind closes the main
 * activity's task. Each branch casts the activity to the type it expects.
 */
package com.tormevia.nmg.activity

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.tormevia.nmg.model.InitInfo

class ActivityDialogListener(val activity: AppCompatActivity,
    val kind: Int

) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (kind) {
            0 -> run {
                (activity as SplashActivity).forceUpdateEventHandler.infoFlow.value
                    .apply {
                        // When no init info is stored, the press does nothing and startup stays
                        // where it is.
                        if (this != null) {
                            activity.forceUpdateEventHandler.recommendedUpgradeFlow.value = null
                            activity.splashViewModel.proceedWithAppConfig(this)
                        }
                    }

            }
            1 -> run {
                (activity as SplashActivity).splashViewModel.run {
                    // A null counter restarts at 0 instead of 1: null becomes 0, while 2 becomes
                    // 3.
                    attemptCount.value = attemptCount.value?.plus(1) ?: 0
                    retryEvent.value = Unit
                }
            }
            else -> run {
                (activity as MainActivity).finishAndRemoveTask()
            }

        }
    }

}
