package com.tormevia.nmg.activity.dialog

import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import com.tormevia.nmg.utils.CommonUtils

/**
 * Kind 0 logs a dismiss and closes the dialog; any other kind logs an open, shows notification
 * settings, then closes.
 */
class ReminderClickListener(val dialog: PushReminderDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // analytic
                t_2.O(g4_2.i, "notification_reminder_dismiss", dialog.baseActivity?.getScreenName())
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                t_2.O(g4_2.i, "notification_reminder_open", dialog.baseActivity?.getScreenName())
                // requireContext throws if the dialog is no longer attached.
                CommonUtils.openNotificationSettings(dialog.requireContext())
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
