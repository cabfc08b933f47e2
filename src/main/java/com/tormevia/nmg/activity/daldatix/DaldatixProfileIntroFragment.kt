/*
 * A profile page whose whole view is a WebView. onCreateView inflates the layout, casts its root
 * to WebView and keeps it in binding. initViews then sets up that view and passes it to
 * initViewWebLoader, and onDestroyView clears the reference. initViews needs binding, so it must
 * run after onCreateView and before onDestroyView. The screen path and link are empty strings, and
 * BaseViewModel is the view model class.
 */
package com.tormevia.nmg.activity.daldatix

import android.content.pm.ApplicationInfo
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.utils.calls.CommonUtils
import com.tormevia.nmg.viewmodel.BaseViewModel
import hk.gotrip.mobileapp.R

class DaldatixProfileIntroFragment : BaseViewModelFragment<BaseViewModel>(
    null
) {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getScreenPath(): String {
        return ""
    }

    override fun getLink(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_vp_daldatix_intro
    }

    var binding: WebView? = null

    override fun initData() {

    }
    override fun initViews() {
        // Remote debugging of the page is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // !! throws if this runs before onCreateView or after onDestroyView.
        val webView = binding!!
        webView.settings.javaScriptEnabled = true
        webView.setWebViewClient(WebViewClient())
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.useWideViewPort = true
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        // This second cacheMode assignment overrides LOAD_CACHE_ELSE_NETWORK above, so pages load
        // with LOAD_NO_CACHE.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.textZoom = 100
        // The loader gets the view only after every setting above is applied.
        CommonUtils.launchInGlobalScopeOnIo(initViewWebLoader(webView))
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val c = inflater.inflate(
            R.layout.layout_vp_daldatix_intro,
            container,
            false
        ) as WebView
        return c.apply {
            // The inflated root is kept so initViews can configure it.
            binding = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
