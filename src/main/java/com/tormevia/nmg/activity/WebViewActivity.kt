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
import com.tormevia.nmg.utils.CommonUtils
import hk.gotrip.mobileapp.R
import compat.ColorCompat
import java.io.File
import androidx.constraintlayout.motion.widget.ActivityItrialEventDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tormevia.nmg.NmgApplication

class WebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityItrialEventDetailBinding

    var variantId: String? = null
    var productId: String? = null
    var startTime: Long? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    private val bindingEnabled = true  // 這裡控制是否使用 ViewBinding

    override fun getPageTitle(): String {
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
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.textZoom = 100

        binding.webView.webViewClient = FragmentWebViewClient(this)
        binding.webView.webChromeClient = WebChromeClientImpl(this)

        binding.webView.setDownloadListener(DownloadHandler(this))

        binding.titleBar.rightLayout.visibility = View.INVISIBLE
        CommonUtils.setClickListenerWithExtras(binding.titleBar.backLayout, ActivityFinishClickListener(this), CommonUtils.createBackBundle())

        if (intent.getBooleanExtra("is_mediace", false)) {
            binding.titleBar.titleText.text = intent.getStringExtra("title")
            binding.webView.settings.userAgentString = "Sample Reader App,Android,1.80"
            binding.webView.addJavascriptInterface(MediaceJsBridge(this), "jsBridge")
            EventBus.getDefault().register(this)
        } else if (intent.getBooleanExtra("is_web_login", false)) {
            binding.titleBar.titleText.text = "會員登入"
            binding.webView.settings.userAgentString =
                "Sample Reader App,Android,1.80"
            binding.webView.addJavascriptInterface(RegistrationJsBridge(this), "jsBridge")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            var addUri: Uri? = null
            if (resultCode == RESULT_OK) {
                addUri = data?.data ?: cameraUri
            }
            filePathCallback?.onReceiveValue(addUri?.let { arrayOf(it) })
            filePathCallback = null
            cameraUri = null
        }
    }

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Fallback result of the file chooser; its file is deleted on destroy
    var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (bindingEnabled) {
            binding = ActivityItrialEventDetailBinding.inflate(layoutInflater)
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
            val colorHyperLink = ColorCompat.getColor(this, R.color.hyperlink)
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
            val appId: String = AppUtils.packageMigrationMap["hk.gotrip.mobileapp"] ?: ""
            val url = "https://account.example/app_subscription?app_id=$appId&platform=${Uri.encode(socialLoginType)}&avatar=${Uri.encode(avatar)}&email=${Uri.encode(email)}&social_access_token=${Uri.encode(socialToken)}"
            // The access token is left out of the output
            print("edm url: ${url.substringBefore("&social_access_token=")}")
            binding.webView.loadUrl(url)
        } else {
            val url = intent.getStringExtra("url")
            url?.let {
                binding.webView.loadUrl(it)
            }
        }
    }

    class MediaceJsBridge(val activity: WebViewActivity) {
        @JavascriptInterface
        fun back() {
            activity.runOnUiThread { activity.finish() }
        }

        @JavascriptInterface
        fun onSubscriptionCompleted(orderId: String, accessToken: String, refreshToken: String, expiredIn: String) {
            // Token values are not written to the log
            Log.d("WebViewActivity", "[Mediace] onSubscriptionCompleted - \n\torderId: $orderId\n\ttoken: ***\n\trefreshToken: ***\n\texpiredIn: $expiredIn")

            CommonUtils.launchInGlobalScope {
                if (accessToken.isNotEmpty() && NmgApplication.getInstance().appPreferences().accessToken != "Bearer $accessToken") {
                    NmgApplication.getInstance().appPreferences().accessToken = "Bearer $accessToken"
                    NmgApplication.getInstance().appPreferences().refreshToken = refreshToken
                    NmgApplication.getInstance().appPreferences().expiredIn = expiredIn.toIntOrNull() ?: 0
                    var user: UserInfo = RepositoryImp().getUserInfo("0", null)
                    Log.d("WebViewActivity", "[Mediace] user: $user")

                    NmgApplication.getInstance().setUserId(user.user_id)
                    NmgApplication.getInstance().setUserNmgId(user.nmg_id)
                    NmgApplication.getInstance().appPreferences().email = user.email
                    EventBus.getDefault().post(NmgMessageEvent.LoginSuccess())
                }
                activity.runOnUiThread {
                    activity.binding.loading.visibility = View.VISIBLE
                    EventBus.getDefault().post(NmgMessageEvent.MediaceSubscribeSuccess())
                    activity.finish()
                }
            }
        }

        @JavascriptInterface
        fun selectSubscriptionPlan(productId: String, variantId: String, paramIgnored: String) {
            activity.variantId = variantId
            activity.productId = productId

            activity.runOnUiThread {
                activity.binding.webView.loadUrl(ActivityNavigator.buildCheckoutUrl(variantId, productId))
            }
        }
    }

    override fun onDestroy() {
        if (intent.getBooleanExtra("is_mediace", false)) {
            EventBus.getDefault().unregister(this)
        }

        binding.webView.let {
            it.settings?.setBuiltInZoomControls(true)
            if (it.parent != null) {
                val parent: ViewGroup = it.parent as ViewGroup
                parent.removeView(it)
                it.destroy()
            }
        }
        deleteCameraFile()
        super.onDestroy()
    }

    private fun deleteCameraFile() {
        try {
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
        val url = if (variantId != null && productId != null) ActivityNavigator.buildCheckoutUrl(variantId!!, productId!!) else null
        Log.d("WebViewActivity", "productId: $productId variantId: $variantId  " + url )

        if (!productId.isNullOrEmpty() && !variantId.isNullOrEmpty()) {
            val url = ActivityNavigator.buildCheckoutUrl(variantId!!, productId!!)
            binding.webView.loadUrl(url)
        }
    }

}
