/*
 * Handles both buttons of PushReminderDialog, chosen by kind. Kind 0 logs a dismiss event and
 * closes the dialog. Any other kind logs an open event, opens the notification settings and then
 * closes the dialog.
 */
package com.tormevia.nmg.activity.dialog

import android.view.View
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.openNotificationSettings

class ReminderClickListener(val dialog: PushReminderDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // analytic
                TrackingManager.instance.logEvent("notification_reminder_dismiss", null, dialog.baseActivity?.getScreenPath())
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                TrackingManager.instance.logEvent("notification_reminder_open", null, dialog.baseActivity?.getScreenPath())
                // The settings are opened before dismissal, while requireContext still has an
                // attached context.
                openNotificationSettings(dialog.requireContext())
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
