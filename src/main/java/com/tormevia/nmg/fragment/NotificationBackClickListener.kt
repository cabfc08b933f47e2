/*
 * Click handler for NotificationListFragment: mode 0 goes back through the host activity and then
 * logs a "back_click" page event, while any other mode requests push permission.
 */
package com.tormevia.nmg.fragment

import android.view.View
import com.tormevia.nmg.utils.TrackingManager

class NotificationBackClickListener(val owner: NotificationListFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                owner.activity?.onBackPressed()
                TrackingManager.instance.sendPageEvent("back_click", null, owner)
            }
            else -> owner.requestPushPermission()
        }
    }
}
