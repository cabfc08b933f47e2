/*
 * Hosts a WebView that shows article detail pages, and routes the links tapped inside them to
 * tracking, deep links or an in-app browser. The constructor copies the non-null id and title and
 * derives pageViewURL from the detail. It then fixes the web settings and attaches the two
 * clients. When a detail is given, it also adds a JavaScript bridge. handleURL first logs events
 * through the navigation listener's view model, then opens the link in one of three ways. loadUrl
 * picks a user agent for each URL before loading it.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.databinding.WebViewBinding
import app.holder.ArticleNavigator
import com.tormevia.nmg.activity.openDeepLink
import com.tormevia.nmg.activity.openWebView
import com.tormevia.nmg.activity.DetailChromeClient
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.toTrackItemType
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.ActionDataKey
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.buildNewsPath
import com.tormevia.nmg.utils.parseDeepLink
import hk.gotrip.mobileapp.R
import listener.DetailListener
import listener.NavigationListener
import java.net.URI
import java.util.Locale

class DetailWebview(
    val mContext: Context,
    attributeSet: AttributeSet? = null,
    currentDetailId: String?,
    currentDetailTitle: String?,
    source: String?,
    detail: NewsDetail?
) :
    FrameLayout(mContext, attributeSet) {

    companion object {
        /**
         * Desktop browser user agent that loadUrl sends only when the URL is a plugins page on
         * facebook.com.
         */
        private const val PC_USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
    }

    var navigationListener: NavigationListener? = null

    private val binding: WebViewBinding =
        WebViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Recomputed from the URL on every loadUrl call.
     */
    var isFacebookPlugins = false
    var isFacebookVideo = false

    // The listener is accepted but not stored; the getter always yields null.
    var listener: DetailListener? = null
        set(value) {
        }

    /**
     * Both start empty, and the constructor overwrites each one only when its argument is
     * non-null.
     */
    var currentDetailId: String = ""
    var currentDetailTitle: String = ""
    /**
     * Used as the page reference for the anchor_point event in handleURL; it stays null when no
     * detail is passed.
     */
    var pageViewURL: String? = null

    init {

        currentDetailId?.let {
            this.currentDetailId = it
        }

        currentDetailTitle?.let {
            this.currentDetailTitle = it
        }

        if (detail != null) {
            pageViewURL = buildNewsPath(detail)
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setSupportMultipleWindows(true)
        // Cached copies are used whenever present, even if stale, and the network is used only on
        // a cache miss.
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.textZoom = 100
        val currentapiVersion = Build.VERSION.SDK_INT
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        // Strictly greater than, so API 22 and above get the mixed content setting and API 21
        // keeps the default.
        if (currentapiVersion > Build.VERSION_CODES.LOLLIPOP) {
            // Allow HTTP images and media to load inside HTTPS pages.
            binding.webView.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        binding.webView.settings.blockNetworkImage = false

        binding.webView.webViewClient = DetailWebViewClient(this, 0)
        binding.webView.webChromeClient = DetailChromeClient(this, 3)

        // The bridge is registered only when a detail exists, so pages loaded without one have no
        // jsAndroid object.
        detail?.let {
            val javaScriptInterface = ImageJsBridge(it, source)

            binding.webView.addJavascriptInterface(
                javaScriptInterface,
                "jsAndroid"
            )
        }
    }

    /**
     * Logging happens only when a navigation listener is set, and it never stops the link from
     * opening. Opening then takes the first match among a parsed deep link, an app-link host and a
     * plain in-app web view.
     */
    fun handleURL(currentURL: String) {

        val listener = this.navigationListener
        if (listener != null) {
            // Any listener set here must be an ArticleNavigator, because any other type makes this
            // cast throw.
            val articleNavigator = listener as ArticleNavigator
            val viewmodel: NewsArticleVModel = articleNavigator.viewModel

            viewmodel.postId?.let { pid ->
                if (NewsDetail.isFacebookSalesFeed(viewmodel.type ?: "") || viewmodel.isAppFeed == true) {
                    val article = viewmodel.pageViewURL
                    TrackingManager.instance.let {
                        val bundle = Bundle().apply {
                            putString("item_type", "fb_redirect_btn")
                            putString("item_name", "${pid}_${currentURL}")
                            putString("item_id", "nil")
                            putString("layout_mode", "nil")
                            putString("position", "nil")
                        }
                        it.logEvent("click", bundle, article)
                    }
                }
            }

            val content = articleNavigator.content
            val properties = content.properties

            // 按钮事件上报GA
            properties?.nameForGA?.takeIf { it.isNotEmpty() }?.let { btnName ->
                TrackingManager.instance.let {
                    val bundle = Bundle().apply {
                        putString("cpc_button_label", btnName)
                    }
                    val pageUrl = viewmodel.pageViewURL
                    it.logEvent("cpc_button_click", bundle, pageUrl)
                }
            }


            // A link click is tracked only when the properties accept this URL, the view model has
            // a page URL and the content maps to a track item type.
            val trackGA = properties?.isTrackGA(currentURL)
            val pageViewUrl = viewmodel.pageViewURL
            if (trackGA == true && pageViewUrl != null) {
                val trackItemType = content.toTrackItemType()
                if (trackItemType != null) {
                    TrackingManager.instance.trackLinkClick(
                        currentURL,
                        pageViewUrl,
                        trackItemType
                    )
                }
            }
        }

        // A recognised deep link wins and returns early, skipping the host and fragment checks.
        // Its URL entry must be a String, or this cast throws.
        val dl = parseDeepLink(mContext, currentURL)
        if(dl!=null) {
            val sURL = dl.data[ActionDataKey.URL] as String
            openWebView(mContext, sURL)

            logOpenURL(sURL)

            return
        }

        var currentHost: URI?
        var PID: String? = null


        // A malformed URL leaves currentHost null, which skips both checks and ends in openWebView
        // with the raw URL.
        try {
            currentHost = URI(currentURL)
        } catch (err: Exception) {
            currentHost = null
        }
        currentHost?.let { uri ->
            uri.host?.let { host ->
                val hostList = resources.getStringArray(R.array.app_link_hosts).toMutableList()
                // The host is lowercased before lookup in the app_link_hosts array, so entries
                // only match if written in lowercase.
                if (hostList.contains(host.lowercase(Locale.ROOT))) {
                    val pid = currentURL.indexOf("://")
                    if (pid > -1) {
                        PID = currentURL.substring(pid + 3)
                    }
                }
            }
            val fragmentID = uri.fragment
            // Any non-empty fragment logs anchor_point against this view's own pageViewURL, not
            // the view model's.
            if (!TextUtils.isEmpty(fragmentID)) {
                TrackingManager.instance.logEvent("anchor_point", null, pageViewURL)
            }
        }
        // A matched app-link host opens the post in the app instead of a web view.
        if (PID != null) {
            Log.d("DetailWebview", "PostID in the link: $PID")
            //open the linked post
            openDeepLink(mContext, PID.toString(), currentURL)
        } else {
            openWebView(mContext, currentURL)

            logOpenURL(currentURL)
        }
    }

    private fun isFaceBookPlugins(url: String?): Boolean {
        if (url == null) {
            return false
        }
        try {
            val uri = Uri.parse(url)
            return (uri.host?.contains("facebook.com", true) ?: false)
                    && (uri.path?.contains("plugins", true) ?: false)
        } catch (err: Exception) {
            // An unparsable URL is not treated as a Facebook plugin.
        }

        return false
    }

    val webView: WebView
        get() = binding.webView

    fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String,
        encoding: String,
        historyUrl: String?
    ) {
        binding.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null)
    }

    fun loadUrl(url: String) {

        isFacebookPlugins = isFaceBookPlugins(url)

        // Set before loading on every call, so a later non-plugin URL restores the default agent.
        binding.webView.settings.userAgentString = if (isFacebookPlugins) {
            PC_USER_AGENT
        } else {
            WebSettings.getDefaultUserAgent(context)
        }

        binding.webView.loadUrl(url)
    }

    private fun logOpenURL(sURL: String) {
        // Currently does nothing.
    }

}
