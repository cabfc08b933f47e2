package com.tormevia.nmg.activity.daldatix

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import com.facebook.internal.y0_2
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.viewmodel.BaseViewModel
import hk.gotrip.mobileapp.R
import tv.melsadex.coil.memory.b_2

class DaldatixProfileIntroFragment : BaseViewModelFragment<BaseViewModel>(
    null
) {
    override fun viewModelClass(): Class<*> {
        return BaseViewModel::class.java
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getLink(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_vp_daldatix_intro
    }

    var binding: b_2? = null

    override fun initData() {

    }
    override fun initView() {
        // This switch is process-wide, not only for this WebView.
        WebView.setWebContentsDebuggingEnabled(true)
        val webView = binding!!.c as WebView
        webView.settings.javaScriptEnabled = true
        webView.setWebViewClient(WebViewClient())
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.useWideViewPort = true
        // This mode is overwritten below by LOAD_NO_CACHE, so the page is never served from cache.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.textZoom = 100
        // Replaces the plain WebViewClient set above; only this client is in effect when loading
        // starts.
        webView.webViewClient = y0_2(
            this,
            1
        )
        // Loading starts on the IO scope, so the loader must switch to the main thread before
        // touching the WebView.
        CommonUtils.launchInGlobalScopeOnIo(initViewWebLoader(webView))
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root must be a WebView or this cast throws.
        val c = inflater.inflate(
            R.layout.layout_vp_daldatix_intro,
            container,
            false
        ) as WebView
        return c.apply {
            // initView reads binding with !!, so it must run after onCreateView and before
            // onDestroyView.
            binding = b_2(5, this, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; later access through binding!! throws.
        binding = null
    }

}
