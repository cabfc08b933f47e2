package com.tormevia.nmg.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import com.tormevia.nmg.activity.NotificationListActivity
import com.tormevia.nmg.viewmodel.homepage.HomePage2ViewModel

class HomeActionClickListener(
  val fragment: HomeTabFragment,
  val mode: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (mode) {
      0 -> {
        (fragment.viewModel2 as HomePage2ViewModel).showNotificationMenu()
      }
      else -> {
        val context = fragment.context
        fragment.startActivity(Intent(context, NotificationListActivity::class.java))
        t_2.M(
          g4_2.i,
          "homepage_notification_centre_click",
          t_2.n("badge_status", if (fragment.userSession.isBadgeOn()) "on" else "off"),
          null,
          4
        )
      }
    }
  }
}
