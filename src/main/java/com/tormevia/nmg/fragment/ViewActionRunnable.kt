/*
 * Runs one UI action on a DaldaTixFragment chosen by kind: step the web view back, show the login
 * sheet, or show or hide the title bar while posting a matching bottom-bar visibility event on the
 * default EventBus.
 */
package com.tormevia.nmg.fragment

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormevia.nmg.activity.dialog.LoginSheetDialog
import com.tormevia.nmg.model.NmgMessageEvent
import org.greenrobot.eventbus.EventBus

class ViewActionRunnable(val _host: DaldaTixFragment, val kind: Int) :
    Runnable {
    override fun run() {
        if (0 == kind) {
            val host = _host
            // Going back only happens when the web view has history, so with none this does
            // nothing.
            if (host.binding.webView.canGoBack()) {
                host.binding.webView.goBack()
            }
        } else if (1 == kind) {
            val host = _host
            val dialog = LoginSheetDialog()
            val fragmentManager = host.parentFragmentManager
            // The sheet is shown through the parent fragment manager.
            dialog.showDialog(fragmentManager)
        } else if (2 == kind) {
            _host.binding.titleBar.visibility = View.VISIBLE
            EventBus.getDefault().post(NmgMessageEvent.UpdateBottomBarVisible(true))
        } else {
            _host.binding.titleBar.visibility = View.GONE
            EventBus.getDefault().post(NmgMessageEvent.UpdateBottomBarVisible(false))
        }
    }
}
