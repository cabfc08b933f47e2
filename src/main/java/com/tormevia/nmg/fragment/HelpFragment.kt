package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import hk.gotrip.mobileapp.R

/**
 * The help page of the settings tab: the help web page, shown in place so Back returns to the tab.
 */
class HelpFragment : Fragment(R.layout.fragment_setting_help) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title_text).setText(R.string.settings_help_title)
        view.findViewById<View>(R.id.back_button).setOnClickListener { parentFragmentManager.popBackStack() }
        val webView = view.findViewById<WebView>(R.id.web_view)
        // Without a WebViewClient, a link tapped in the page would go to an external browser. With
        // one, the link loads in this WebView.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(getString(R.string.settings_help_link))
    }
}
