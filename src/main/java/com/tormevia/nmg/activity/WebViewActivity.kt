/*
 * Hosts a WebView whose content is picked by intent extras: the bundled terms HTML, a web login
 * page, or a url from the extras, with the is_mediace subscription setup added in setupViews.
 * onCreate inflates the binding, then setupViews configures the WebView and, for the subscription
 * and login cases, exposes a jsBridge object the page calls into, and setupListeners loads the
 * content. In the subscription case the bridge stores the chosen product and variant ids on the
 * activity, and a LoginSuccess event delivered through EventBus reloads the checkout page for
 * them. File chooser results return through onActivityResult into filePathCallback, and onDestroy
 * tears down the WebView and the EventBus registration.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.UserInfo
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.launchInGlobalScope
import com.tormevia.nmg.utils.setClickListenerWithExtras
import hk.gotrip.mobileapp.R
import androidx.core.content.ContextCompat
import java.io.File
import hk.gotrip.mobileapp.databinding.NmgWebviewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tormevia.nmg.NmgApplication

/**
 * Inflates its own view binding in onCreate instead of relying on the layout id alone, and reports
 * that choice to BaseActivity through the overrides below.
 */
class WebViewActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupViews runs; as a lateinit field it throws if read while
     * bindingEnabled is false.
     */
    lateinit var binding: NmgWebviewBinding

    /**
     * Written by the page through selectSubscriptionPlan and read back in onMessageEvent to
     * rebuild the checkout url after a login.
     */
    var variantId: String? = null
    var productId: String? = null
    var startTime: Long? = null
    // when a market: link was last opened (WebLinkClient)
    var lastMarketOpenTime: Long? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    private val bindingEnabled = true  // 這裡控制是否使用 ViewBinding

    override fun getScreenPath(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.nmg_webview
    }

    override fun shouldSetContentView(): Boolean {
        return bindingEnabled
    }

    override fun getLink(): String {
        return ""
    }

    override fun setupViews() {
        // JavaScript has to be on for the jsBridge objects added below to be callable from the
        // page.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        // This second assignment replaces the cache mode set above, so pages load without the
        // WebView cache.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Held at 100 so the system font size setting does not scale the page text.
        binding.webView.settings.textZoom = 100

        binding.webView.webViewClient = WebLinkClient(this, 0)
        binding.webView.webChromeClient = DetailChromeClient(this, 0)

        binding.webView.setDownloadListener(WebViewDownloadListener(this))

        binding.titleBar.rlShare.visibility = View.INVISIBLE
        binding.titleBar.rlBack.setClickListenerWithExtras(View.OnClickListener { finish() }, createBackBundle())

        // Registering here is paired with the unregister in onDestroy, which tests the same extra;
        // only this branch subscribes to EventBus.
        if (intent.getBooleanExtra("is_mediace", false)) {
            binding.titleBar.tvTitle.text = intent.getStringExtra("title")
            binding.webView.settings.userAgentString = "Sample Reader App,Android,1.80"
            binding.webView.addJavascriptInterface(MediaceJsBridge(this), "jsBridge")
            EventBus.getDefault().register(this)
        } else if (intent.getBooleanExtra("is_web_login", false)) {
            binding.titleBar.tvTitle.text = "會員登入"
            binding.webView.settings.userAgentString =
                "Sample Reader App,Android,1.80"
            binding.webView.addJavascriptInterface(RegistrationJsBridge(this), "jsBridge")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 is the file chooser; the pending callback gets one array of a single
        // uri, or null for a cancelled pick, e.g. RESULT_CANCELED leaves addUri null and null is
        // delivered.
        if (requestCode == 1000) {
            var addUri: Uri? = null
            if (resultCode == RESULT_OK) {
                // A result intent carrying no data falls back to cameraUri.
                addUri = data?.data ?: cameraUri
            }
            filePathCallback?.onReceiveValue(addUri?.let { arrayOf(it) })
            filePathCallback = null
            // Clearing cameraUri here means deleteCameraFile on destroy no longer sees this uri.
            cameraUri = null
        }
    }

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Fallback result of the file chooser; its file is deleted on destroy
    var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (bindingEnabled) {
            // The binding must exist before setupViews and setupListeners, since both dereference
            // it.
            binding = NmgWebviewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupViews()
            setupListeners()
        }
    }

    override fun setupListeners() {
        if (intent.getBooleanExtra("is_tnc", false)) {
            val inputStream = assets.open("tnc.html")
            val tncData = inputStream.bufferedReader().use { it.readText() }
            val sb = StringBuilder()
            val colorHyperLink = ContextCompat.getColor(this, R.color.hyperlink)
            // For an opaque ARGB color such as 0xFF1A73E8 this gives "ff1a73e8", and dropping the
            // first two alpha characters leaves "#1a73e8" for the CSS.
            val hexString = Integer.toHexString(colorHyperLink)
            val cssColorCodeHyperLink = "#" + hexString.substring(2)
            sb.append(
                """
                    <html>
                    <head>
                    <title></title>
                    <meta name="viewport" content="width=device-width, initial-scale=1, user-scalable=no">
                    <style type="text/css">
                        body { line-height: 26px; margin-left: 10px; margin-top: 20px; font-size: 16px; }
                        a { color: $cssColorCodeHyperLink; text-decoration: underline; }
                        a:active { color: rgb(240,240,240); }
                    </style>
                    </head>
                    <body>
                    $tncData
                    </body>
                    </html>
                """.trimIndent()
            )
            binding.webView.loadDataWithBaseURL(null, sb.toString(), "text/html; charset=utf-8", "UTF-8", null)
        } else if (intent.getBooleanExtra("is_web_login", false)) {
            val socialLoginType: String = intent.getStringExtra("social_platform") ?: ""
            val socialToken: String = intent.getStringExtra("social_token") ?: ""
            val email: String = intent.getStringExtra("email") ?: ""
            val avatar: String = intent.getStringExtra("avatar") ?: ""
            // An app id missing from the map leaves app_id empty in the query.
            val appId: String = AppUtils.packageMigrationMap["hk.gotrip.mobileapp"] ?: ""
            // Each user value is passed through Uri.encode so characters like & or = in a token or
            // email cannot break the query string.
            val url = "https://account.example/app_subscription?app_id=$appId&platform=${Uri.encode(socialLoginType)}&avatar=${Uri.encode(avatar)}&email=${Uri.encode(email)}&social_access_token=${Uri.encode(socialToken)}"
            // The access token is left out of the output
            print("edm url: ${url.substringBefore("&social_access_token=")}")
            binding.webView.loadUrl(url)
        } else {
            // Without a url extra nothing is loaded and the page stays blank.
            val url = intent.getStringExtra("url")
            url?.let {
                binding.webView.loadUrl(it)
            }
        }
    }

    /**
     * Methods marked JavascriptInterface are called on a WebView background thread, so every UI
     * action here is posted with runOnUiThread.
     */
    class MediaceJsBridge(val activity: WebViewActivity) {
        @JavascriptInterface
        fun back() {
            activity.runOnUiThread { activity.finish() }
        }

        @JavascriptInterface
        fun onSubscriptionCompleted(orderId: String, accessToken: String, refreshToken: String, expiredIn: String) {
            // Token values are not written to the log
            Log.d("WebViewActivity", "[Mediace] onSubscriptionCompleted - \n\torderId: $orderId\n\ttoken: ***\n\trefreshToken: ***\n\texpiredIn: $expiredIn")

            launchInGlobalScope {
                // Tokens are stored only when new: an empty token, or one equal to the saved
                // "Bearer abc" when abc arrives again, skips the store and user lookup.
                if (accessToken.isNotEmpty() && NmgApplication.getInstance().appPreferences().accessToken != "Bearer $accessToken") {
                    NmgApplication.getInstance().appPreferences().accessToken = "Bearer $accessToken"
                    NmgApplication.getInstance().appPreferences().refreshToken = refreshToken
                    // A numeric string like "3600" is stored as 3600; anything unparsable stores
                    // 0.
                    NmgApplication.getInstance().appPreferences().expiredIn = expiredIn.toIntOrNull() ?: 0
                    var user: UserInfo = RepositoryImp().getUserInfo("0", null)
                    Log.d("WebViewActivity", "[Mediace] user: $user")

                    NmgApplication.getInstance().setUserId(user.user_id)
                    NmgApplication.getInstance().setUserNmgId(user.nmg_id)
                    NmgApplication.getInstance().appPreferences().email = user.email
                    // Because this activity registered for EventBus in the mediace case, this post
                    // also reaches onMessageEvent below.
                    EventBus.getDefault().post(NmgMessageEvent.LoginSuccess())
                }
                // Runs whether or not the tokens changed, so the screen always shows loading,
                // announces the subscription and closes.
                activity.runOnUiThread {
                    activity.binding.loading.visibility = View.VISIBLE
                    EventBus.getDefault().post(NmgMessageEvent.MediaceSubscribeSuccess())
                    activity.finish()
                }
            }
        }

        @JavascriptInterface
        fun selectSubscriptionPlan(productId: String, variantId: String, paramIgnored: String) {
            // Kept on the activity so onMessageEvent can rebuild the same checkout url once a
            // login succeeds.
            activity.variantId = variantId
            activity.productId = productId

            activity.runOnUiThread {
                activity.binding.webView.loadUrl(buildCheckoutUrl(variantId, productId))
            }
        }
    }

    override fun onDestroy() {
        if (intent.getBooleanExtra("is_mediace", false)) {
            EventBus.getDefault().unregister(this)
        }

        binding.webView.let {
            it.settings?.setBuiltInZoomControls(true)
            // The WebView is detached from its parent before being destroyed, and destroyed only
            // while still attached.
            if (it.parent != null) {
                val parent: ViewGroup = it.parent as ViewGroup
                parent.removeView(it)
                it.destroy()
            }
        }
        // Runs after the WebView teardown and before super.onDestroy.
        deleteCameraFile()
        super.onDestroy()
    }

    private fun deleteCameraFile() {
        try {
            // The uri path is used directly as a file-system path, which fits file: uris; any
            // exception while deleting is swallowed.
            cameraUri?.let { uri ->
                uri.path?.let { path ->
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        // This url is built only for the log line; a null id logs null instead.
        val url = if (variantId != null && productId != null) buildCheckoutUrl(variantId!!, productId!!) else null
        Log.d("WebViewActivity", "productId: $productId variantId: $variantId  " + url )

        // Empty ids, not only null ones, skip the reload, so a login without a selected plan
        // leaves the current page in place.
        if (!productId.isNullOrEmpty() && !variantId.isNullOrEmpty()) {
            val url = buildCheckoutUrl(variantId!!, productId!!)
            binding.webView.loadUrl(url)
        }
    }

}
