/*
 * Routes link clicks and page-load events from a WebView to one of two hosts, chosen by the action
 * code given at construction. With action 0 the client must be a WebViewActivity: intent: links,
 * app-scheme links and hosts listed in R.array.branch_link_hosts are handed to native activities,
 * while plain http/https pages stay in the WebView. With other action codes the client must be a
 * DaldaTixFragment: hosts containing "reviews.example" load in the fragment's WebView and other
 * http links go to its openLink. Every branch casts client to the type its action expects.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormevia.nmg.fragment.DaldaTixFragment
import com.tormevia.nmg.fragment.openLink
import hk.gotrip.mobileapp.R
import java.net.URL
import java.util.Arrays
import java.util.Locale

/**
 * The action code must match client's real type, because each branch casts client without checking
 * it.
 */
class WebLinkClient(
    private val client: Any,
    private val action: Int
) : WebViewClient() {
    /**
     * This older String overload only handles action 1; it does nothing special for action 0 or
     * for any other code.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (action) {
            1 -> {
                return if (url != null && url.startsWith("http")) {
                    val urlObj = URL(url)
                    val newUrl = urlObj.host.lowercase(Locale.ROOT)
                    return if (newUrl.contains("reviews.example")) {
                        (client as DaldaTixFragment).binding.webView.loadUrl(url)
                        true
                    } else {
                        (client as DaldaTixFragment).openLink(url)
                        true
                    }
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
            else -> {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * For action 0, the page title is copied into the title bar once loading finishes.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (action) {
            0 -> {
                super.onPageFinished(view, url)
                val activity = client as WebViewActivity
                val isTnc = activity.intent.getBooleanExtra("is_tnc", false)
                val isMediaCE = activity.intent.getBooleanExtra("is_mediace", false)
                val isWebLogin = activity.intent.getBooleanExtra("is_web_login", false)
                // If the launching intent sets any one of the three flags, the title bar keeps its
                // own text.
                if (!isTnc && !isMediaCE && !isWebLogin) {
                    view?.title?.let {
                        activity.binding.titleBar.tvTitle.text = it
                    }
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        when (action) {
            0 -> {
                if (request?.url?.scheme == "intent") {
                    // intent: links open a matching app, else the fallback url
                    try {
                        val url: String? = request?.url.toString()
                        val context = (client as WebViewActivity).binding.webView.context
                        // parseUri throws on a malformed URI, and the catch below then returns
                        // false so the WebView handles the link itself.
                        val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            ?: return false
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the component and selector, together with the BROWSABLE
                        // category, means resolution goes only by action, data and categories, not
                        // by a class that the page names.
                        intent.component = null
                        intent.selector = null
                        val packageManager = context.packageManager
                        val info = packageManager.resolveActivity(
                            intent, PackageManager.MATCH_DEFAULT_ONLY
                        )

                        val fallbackUrl: String? = intent.getStringExtra("browser_fallback_url")

                        // When the parsed intent is itself http/https, the WebView loads the
                        // browser_fallback_url extra, not the intent's own URL.
                        if (intent.scheme == "https" || intent.scheme == "http") {
                            val fallbackUrl: String? =
                                intent.getStringExtra("browser_fallback_url")
                            /**
                             * check https/http and load in webview
                             */
                            (client as WebViewActivity).binding.webView.loadUrl(fallbackUrl!!)
                            return true
                        } else if (info != null) {
                            /**
                             * Start an activity if there's an app for this
                             */
                            context.startActivity(intent)
                        } else {
                            /**
                             * No app installed to handle the intent
                             */
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        fallbackUrl
                                    )
                                )
                            )
                        }
                    } catch (e: Exception) {
                        return false
                    }
                    // The intent: link counts as handled after an app or the fallback has been
                    // started.
                    return true
                }
                if (request != null) {
                    if (request.url != null) {
                        /**
                         * check link lvl 1 to open in native app
                         */
                        var is_link_lv1: Boolean
                        // A link counts as level 1 when its host is in branch_link_hosts or its
                        // scheme equals R.string.app_scheme.
                        if (Arrays.stream(
                                (client as WebViewActivity).resources.getStringArray(R.array.branch_link_hosts)
                            ).anyMatch { p: String? -> request.url?.host == p }
                        ) {
                            is_link_lv1 = true
                        } else {
                            is_link_lv1 =
                                request.url?.scheme == (client as WebViewActivity).getString(
                                    R.string.app_scheme
                                )
                        }
                        if (is_link_lv1) {
                            if (view != null) {
                                // Level-1 links restart through SplashActivity, passing the full
                                // URL as "branch" and asking for a new session.
                                val intent = Intent(view.context, SplashActivity::class.java)
                                intent.putExtra("branch", request.url.toString())
                                intent.putExtra("branch_force_new_session", true)
                                (client as WebViewActivity).startActivity(
                                    intent
                                )
                                // Because this check runs first, a listed host reaches the checks
                                // below only when view is null.
                                return true
                            }
                        }
                    }
                }
                /**
                 * all main host link
                 */
                val itUrl: Uri
                if (request != null) {
                    if (request.url != null) {
                        itUrl = request.url
                    } else {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
                }
                val url1: String? = itUrl.host
                Log.i(
                    "WebViewActivity",
                    "shouldOverrideUrlLoading: itUrl=" + itUrl + ", itUrl.host=" + url1 + ", itUrl.path=" + itUrl.path
                )
                // A listed host with the path "/undefined" closes the activity instead of loading.
                if (Arrays.stream(
                        (client as WebViewActivity).resources.getStringArray(R.array.branch_link_hosts)
                    ).anyMatch { p: String? -> itUrl.host == p } && itUrl.path == "/undefined") {
                    (client as WebViewActivity).finish()
                    return false
                }
                if (itUrl.host == null) {
                    return super.shouldOverrideUrlLoading(view, request)
                }
                // Plain web schemes go back to the default handling, so the WebView loads them
                // itself.
                if (itUrl.scheme!!.lowercase(Locale.ROOT) == "http") {
                    /**
                     * normal browsing, let webview deal with
                     */
                    return super.shouldOverrideUrlLoading(view, request)
                }
                if (itUrl.scheme!!.lowercase(Locale.ROOT) == "https") {
                    return super.shouldOverrideUrlLoading(view, request)
                }
                /**
                 * Branch SDK
                 */
                if ((client as WebViewActivity).resources.getStringArray(R.array.branch_link_hosts)
                        .contains(itUrl.host!!.lowercase(Locale.ROOT))
                ) {
                    return super.shouldOverrideUrlLoading(view, request)
                }
                /**
                 * deep link to app;
                 */
                if (itUrl.scheme == "market") {
                    /**
                     * prevent opening the same link too often
                     */
                    val now = System.currentTimeMillis()
                    // For example, with lastMarketOpenTime at 10,000 ms, a click at 11,000 (gap
                    // 1,000) is dropped but still reported as handled; a click at 11,600 (gap
                    // 1,600) stores the new time and opens.
                    if ((client as WebViewActivity).lastMarketOpenTime == null || now - (client as WebViewActivity).lastMarketOpenTime!!.toLong() > 1500) {
                        (client as WebViewActivity).lastMarketOpenTime = System.currentTimeMillis()
                        //proceed to startActivity
                    } else {
                        // opened within the last 1500 ms, skip
                        return true
                    }
                }
                // Any other scheme, such as market or a custom one, is offered to the system as
                // ACTION_VIEW.
                try {
                    (client as WebViewActivity).startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(itUrl.toString()))
                    )
                } catch (exception: Exception) {
                    (client as WebViewActivity).startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                view?.url
                            )
                        )
                    )
                }
                return true
            }
            else -> {
                // A null request turns into the string "null" here; it fails the http test and
                // goes to the default handling.
                val url: String? = request?.url.toString()
                if (url!!.startsWith("http")) {
                    val urlObj = URL(url)
                    val newUrl = urlObj.host.lowercase(Locale.ROOT)
                    // This branch applies the same host rule as the String overload, but for any
                    // action other than 0.
                    return if (newUrl.contains("reviews.example")) {
                        (client as DaldaTixFragment).binding.webView.loadUrl(url)
                        true
                    } else {
                        (client as DaldaTixFragment).openLink(url)
                        true
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }
}
