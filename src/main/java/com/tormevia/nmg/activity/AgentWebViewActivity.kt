/*
 * Shows a web page in an AgentWeb-built WebView under a title bar, taking the title and url from
 * "TITLE" and "URL" intent extras or saved state. onCreate reads them, inflates and binds the
 * layout by hand, then runs setupViews and setupListeners, which clears caches and cookies before
 * building the web view and loading the url. onDestroy tears the WebView down through mAgentWeb.
 */
package com.tormevia.nmg.activity

import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import binding.ResetPasswordVerificationBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebIndicator
import com.tormevia.nmg.utils.CommonUtils
import hk.gotrip.mobileapp.R
import sheet.LoginSheetBinding
import views.ViewLookup
import java.io.File

class AgentWebViewActivity : BaseActivity() {

    /**
     * May stay null; onSaveInstanceState writes both back so a recreated activity reloads the same
     * page.
     */
    private var title: String? = null
    private var url: String? = null

    private lateinit var binding: ResetPasswordVerificationBinding

    /**
     * Assigned only at the end of setupAgentWeb and read without a check in onDestroy.
     */
    private lateinit var mAgentWeb: com.just.agentweb.d_2

    /**
     * Always true, so onCreate always takes the manual inflation branch.
     */
    private val contentViewEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.activity_agent_web_view
    }

    override fun shouldSetContentView(): Boolean {
        return contentViewEnabled
    }

    override fun setupListeners() {
        // Cache and cookies are cleared first, so the page loads without earlier session state.
        clearWebCache()
        setupAgentWeb()
    }

    private fun setupAgentWeb() {
        val builder = androidx.compose.foundation.pager.o_2()

        builder.e = null
        builder.f = AgentWeb.SecurityType.DEFAULT_CHECK
        builder.b = true
        builder.c = this
        val container = binding.container as LinearLayout
        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        val layoutParams = LinearLayout.LayoutParams(-1, -1)
        builder.d = container
        builder.e = layoutParams

        val indicatorBuilder = com.bumptech.glide.h_2(16)
        indicatorBuilder.b = builder

        builder.a = com.just.agentweb.k_2(this)

        val preAgentWeb = indicatorBuilder.a()
        preAgentWeb.g()

        val targetUrl = url

        if (!preAgentWeb.a) {
            preAgentWeb.g()
        }

        val agentWeb = preAgentWeb.b as com.just.agentweb.d_2

        val urlLoader = agentWeb.l

        val httpHeaders = urlLoader.headers as androidx.profileinstaller.b_2

        // Headers are grouped by scheme and authority of the url
        val domain = if (TextUtils.isEmpty(targetUrl)) targetUrl else {
            val uri = Uri.parse(targetUrl)

            uri.scheme + "://" + uri.authority
        }

        val headersByDomain = httpHeaders.b as ArrayMap<String?, Map<String, String>>

        val domainHeaders: Map<String, String>

        // The first load for a domain stores an empty header map, so later lookups for that domain
        // reuse the same map instance.
        if (headersByDomain[domain] == null) {
            domainHeaders = ArrayMap<String, String>(0)

            headersByDomain.put(domain, domainHeaders)
        } else {
            domainHeaders = headersByDomain[domain] as Map<String, String>
        }

        urlLoader.loadUrl(targetUrl, domainHeaders)


        if (!TextUtils.isEmpty(targetUrl)) {

            val indicatorController = agentWeb.e

            if (indicatorController != null) {
                val progress = indicatorController.b as WebIndicator?

                progress?.a()
            }

        }

        mAgentWeb = agentWeb
    }


    private fun clearWebCache() {
        // Locking on the f_2 class serializes this block with other code locking the same class;
        // the external path is used only when non-empty.
        synchronized(com.just.agentweb.f_2::class.java) {
            try {
                com.just.agentweb.c_2.a(File(com.just.agentweb.f_2.a(this)))
                val externalCachePath = com.just.agentweb.c_2.f(this)
                if (!TextUtils.isEmpty(externalCachePath)) {
                    com.just.agentweb.c_2.a(File(externalCachePath))
                }
            } catch (e: Throwable) {
                // Failing to clear the cache is not fatal
            }
        }
        CookieManager.getInstance().removeAllCookies(com.just.agentweb.e_2(0))
        // flush writes the cookie store to storage, so it runs on a background pool instead of the
        // main thread; removeAllCookies itself completes asynchronously.
        AsyncTask.THREAD_POOL_EXECUTOR.execute { CookieManager.getInstance().flush() }
    }

    /**
     * Needs binding from onCreate; the back button finishes the activity and ignores repeat taps
     * within the click interval.
     */
    override fun setupViews() {
        ((binding.sheet as LoginSheetBinding).title as TextView).text = title
        ((binding.sheet as LoginSheetBinding).progress as RelativeLayout).visibility = View.GONE

        CommonUtils.setOnDebouncedClickListener(
            (binding.sheet as LoginSheetBinding).goBack as RelativeLayout,
            { finish() },
            CommonUtils.getClickInterval()
        )
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun getPageName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            title = intent.getStringExtra("TITLE")
            url = intent.getStringExtra("URL")
        }
        // Saved state, when present, overrides the extras, even for a key it stores as null.
        savedInstanceState?.let {
            title = savedInstanceState.getString("TITLE")
            url = savedInstanceState.getString("URL")
        }

        super.onCreate(savedInstanceState)


        if (contentViewEnabled) {
            val view = layoutInflater.inflate(R.layout.activity_agent_web_view, null, false)
            // Tracks which lookup failed: if detail_title is found but layout_agent_web_view is
            // not, the exception names the container.
            var missingId = R.id.detail_title
            val titleView = ViewLookup.findChildViewById(view, R.id.detail_title) as View?
            if (titleView != null) {
                val sheet = LoginSheetBinding.bind(titleView)
                val container = ViewLookup.findChildViewById(view, R.id.layout_agent_web_view) as LinearLayout?
                if (container != null) {
                    val root = view as RelativeLayout
                    binding = ResetPasswordVerificationBinding(2, container, root, sheet)
                    setContentView(root)
                    setupViews()
                    setupListeners()
                    return
                }
                missingId = R.id.layout_agent_web_view
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("TITLE", title)
        outState.putString("URL", url)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {

        // resumeTimers acts on every WebView in the process, not only this one.
        val webView = mAgentWeb.m.b as WebView?

        webView?.resumeTimers()

        // Runs only on the main thread: the page is blanked and stopped, handler messages dropped,
        // and the view detached and stripped of clients, tag and history before destroy.
        if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl("about:blank")
            webView.stopLoading()
            if (webView.handler != null) {
                webView.handler.removeCallbacksAndMessages(null)
            }
            webView.removeAllViews()
            val parent = webView.parent as ViewGroup?
            parent?.removeView(webView)
            webView.setWebChromeClient(null)
            webView.setWebViewClient(null)
            webView.tag = null
            webView.clearHistory()
            webView.destroy()
        }

        super.onDestroy()
    }
}
