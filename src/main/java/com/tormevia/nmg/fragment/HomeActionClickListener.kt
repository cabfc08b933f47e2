/*
 * Handles taps for two home controls by mode: 0 forwards a logo click to the fragment's view
 * model, and any other value opens the notification list.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.tormevia.nmg.activity.NotificationListActivity
import com.tormevia.nmg.utils.TrackingManager

class HomeActionClickListener(
  val fragment: HomeTabFragment,
  val mode: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (mode) {
      0 -> {
        fragment.getViewModel2().onClickLogo()
      }
      else -> {
        val context = fragment.context
        fragment.startActivity(Intent(context, NotificationListActivity::class.java))
        // Badge status is read at click time: "on" when the session has a new notification, "off"
        // otherwise.
        TrackingManager.instance.logEvent(
          "homepage_notification_centre_click",
          bundleOf("badge_status" to if (fragment.getUserSession().hasNewNotification) "on" else "off")
        )
      }
    }
  }
}
