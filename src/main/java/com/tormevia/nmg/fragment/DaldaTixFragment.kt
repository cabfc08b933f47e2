/*
 * Hosts a WebView tab that starts on a hub page and loads pages through loadPage, which clears
 * cookies and, when an access token is stored, sends the target through a verification URL
 * carrying that token. onCreateView builds the binding by hand, onViewCreated configures the
 * WebView, registers with EventBus and shows the hub, and onDestroyView unregisters. Events reload
 * the current page after login, return to the hub on logout or reset, and start native screens for
 * product, event, reward, review, profile and tag links. openLink routes a URL to a deep link or a
 * web view, and onActivityResult answers a pending file chooser.
 */
package com.tormevia.nmg.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.net.NetworkConfig

import com.tormevia.nmg.activity.openDeepLink
import com.tormevia.nmg.activity.DetailChromeClient
import com.tormevia.nmg.activity.openWebView
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.ActionDataKey
import com.tormevia.nmg.utils.parseDeepLink
import com.tormevia.nmg.utils.ShareableItem

import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TabDaldatixBinding


import java.net.URI
import java.net.URLEncoder
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tries three routes in order: a link parseDeepLink recognises opens its URL entry in a web view;
 * a link whose host is listed in app_link_hosts opens as a deep link keyed by the text after the
 * scheme; anything else, including a string URI cannot parse, opens in a web view as it is.
 */
fun DaldaTixFragment.openLink(url: String) {
    val actionable = parseDeepLink(requireContext(), url)
    if (actionable != null) {
        // The cast throws if the parsed data has no URL entry or holds something other than a
        // String there.
        openWebView(requireContext(),actionable.data[ActionDataKey.URL] as String)
    } else {
        var postId: String? = null
        var uri: URI? = null
        try {
            // A malformed string throws URISyntaxException, which is swallowed, leaving uri null
            // so the url falls through to openWebView.
            uri = URI(url)
        } catch (ignored: Exception) {
        }
        if (uri != null) {
            val host = uri.host
            // Hosts are lowercased with Locale.ROOT before the lookup, so only lowercase entries
            // in the array can match.
            if (host != null && resources.getStringArray(R.array.app_link_hosts).contains(uri.host.lowercase(Locale.ROOT))) {
                val i = url.indexOf("://")
                if (i > -1) {
                    postId = url.substring(i + 3)
                }
            }
            TextUtils.isEmpty(uri.fragment)
        }
        if (postId != null) {
            Log.d(
                "DetailWebview", "PostID in the link: $postId"
            )
            openDeepLink(requireContext(), postId, url)
        } else {
            openWebView(requireContext(),url)
        }
    }
}

class DaldaTixFragment : Fragment(), ShareableItem {
    companion object {
        private const val FILE_CHOOSER_REQUEST_CODE = 273
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabDaldatixBinding
    /**
     * Pending WebView file-chooser callback; onActivityResult replies to it once and then clears
     * it, so each chooser request gets one reply.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Loads the hub without the button flag and shows the title bar; logout, reset and the first
     * view creation all come here.
     */
    fun showHub(){
        loadPage("https://www.samplehub.example/hub")
        binding.titleBar.visibility = View.VISIBLE
    }
    override fun getScreenPath(): String = "/daldatix"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tab_daldatix, container, false)
        // Tracks the view currently being looked up so a missing one can be reported by name
        var id = R.id.daldatixGo
        // Each lookup is nested inside the previous one, so the first missing view stops the chain
        // while id still names it for the exception.
        val daldatixGo = ViewBindings.findChildViewById<Button>(view, R.id.daldatixGo)
        if (daldatixGo != null) {
            id = R.id.progress_web
            val progressWeb = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_web)
            if (progressWeb != null) {
                id = R.id.title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                    id = R.id.titleBar
                    val titleBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.titleBar)
                    if (titleBar != null) {
                        id = R.id.webView
                        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
                        if (webView != null) {
                            // The layout's root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            val root = view as LinearLayout
                            binding = TabDaldatixBinding(root, daldatixGo, progressWeb, titleBar, webView)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so events are delivered only while a view
        // exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: NmgMessageEvent.LoginSuccess) {
        // Reloads whatever the WebView currently shows, so loadPage routes it through verification
        // with the new token; event.isRegistered becomes the is_reg value. With no current URL,
        // loadPage does nothing.
        loadPage(binding.webView.url,event.isRegistered)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: NmgMessageEvent.LoginOut) {
        showHub()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReset(event: NmgMessageEvent.DaldaTixPageReset) {
        showHub()
    }

    // The sub-pages that in-app links name (MainActivity shows this tab for them) open as the native screens.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProduct(event: NmgMessageEvent.OpenDALDATIXProduct) = DaldatixProductDetailActivity.start(requireContext(), event.slug)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenEvent(event: NmgMessageEvent.OpenDALDATIXEvent) = DaldatixEventDetailActivity.start(requireContext(), event.slug)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReward(event: NmgMessageEvent.OpenDALDATIXReward) = DaldatixRewardDetailActivity.start(requireContext(), event.slug)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReview(event: NmgMessageEvent.OpenDALDATIXReview) = DaldatixReviewDetailActivity.start(requireContext(), event.slug)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenKol(event: NmgMessageEvent.OpenITRIALKOL) = DaldatixKolProfileActivity.start(requireContext(), event.userId)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProductsTag(event: NmgMessageEvent.OpenDALDATIXProductsTag) =
        startActivity(Intent(requireContext(), DaldatixTagProductListActivity::class.java).putExtra("DATA_TAG", event.tag))

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProductsCategory(event: NmgMessageEvent.OpenDALDATIXProductsCategory) =
        DaldatixTagProductListActivity.start(requireContext(), event.categoryId, event.categoryName)

    // Other daldaTix links open in the tab's page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenOthers(event: NmgMessageEvent.OpenDALDATIXOthers) = loadPage(event.url)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        binding.webView.settings.userAgentString =
            "Sample Reader App,Android,1.80"

        // Pages loaded after this call can reach WebAppBridge as jsBridge; the first load happens
        // later in showHub, so the bridge is present from the start.
        binding.webView.addJavascriptInterface(
            WebAppBridge(this),
            "jsBridge"
        )

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportMultipleWindows(true)
        // This cache mode is overridden by the later LOAD_NO_CACHE assignment, which is the one in
        // effect.
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)

        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        binding.webView.webChromeClient = DetailChromeClient(
            this, 2
        )
        binding.webView.webViewClient = LinkWebViewClient(
            this, 1
        )
        binding.webView.setDownloadListener(
            DownloadHandler(
                this, 1
            )
        )

        // The WebView's settings, bridge and clients are all in place before this first load.
        showHub()
        // The go button in the hub's title bar opens the hub again as a button click.
        binding.daldatixGo.setOnClickListener { loadPage("https://www.samplehub.example/hub", isClickBtn = true) }
    }

    override fun getLink(): String {

        return ""
    }

    /**
     * There are three outcomes, and each clears filePathCallback afterwards: a non-OK result and
     * an OK result without data.data both reply null, while a returned Uri is passed as a
     * one-element array. Only data.data is read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            val callback = filePathCallback

            if (resultCode != Activity.RESULT_OK) {
                callback?.onReceiveValue(null)
                filePathCallback = null
                return
            }

            val uri = data?.data

            if (uri == null) {
                callback?.onReceiveValue(null)
                filePathCallback = null
                return
            }

            callback?.onReceiveValue(arrayOf(uri))
            filePathCallback = null
        }
    }
}

/**
 * Drops null or empty URLs and clears all cookies. It then loads either a verification URL
 * carrying the stored token, flag as is_reg and the target as redirect_url, or, with no token, the
 * target itself. isClickBtn appends is_click_btn=1 in both cases, and NetworkConfig.pageOn wraps
 * the final URL.
 */
fun DaldaTixFragment.loadPage(url: String?,flag:Boolean=false,isClickBtn:Boolean=false){

    if(url.isNullOrEmpty()){
        return
    }

    CookieManager.getInstance().removeAllCookies(null)

    // A null token and an empty token both count as signed out.
    if(NmgApplication.getInstance().appPreferences().accessToken?.isNotEmpty() == true){
        val token = NmgApplication.getInstance().appPreferences().accessToken

        // Example: token "Bearer abc", url "p?q=1" and flag false give
        // access_token=abc&redirect_url=p%3Fq%3D1&is_reg=false. A token without the Bearer prefix
        // is sent unchanged.
        var url2 = "https://www.samplehub.example/verify-app?access_token=" + token?.removePrefix("Bearer ") + "&redirect_url=" + URLEncoder.encode(url, "UTF-8") + "&is_reg=" + flag
        if(isClickBtn){
            url2 += "&is_click_btn=1"
        }
        // The verification URL carries the access token, so only the target page is logged
        Log.e("DALDATIX_Page","load url $url")
        binding.webView.loadUrl(NetworkConfig.pageOn(url2))
    } else{
        var url2 = url
        if(isClickBtn){
            // The separator is chosen from the original url: "p" becomes "p?is_click_btn=1" and
            // "p?q=1" becomes "p?q=1&is_click_btn=1".
            url2 += (if (url.contains('?')) "&" else "?") + "is_click_btn=1"
        }
        Log.e("DALDATIX_Page","load url $url2")
        binding.webView.loadUrl(NetworkConfig.pageOn(url2))
    }
}
