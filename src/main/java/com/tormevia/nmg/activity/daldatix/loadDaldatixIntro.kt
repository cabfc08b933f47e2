package com.tormevia.nmg.activity.daldatix

import android.webkit.WebView
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the intro HTML, then shows it in the WebView. The WebView call happens on whichever
 * dispatcher resumes this function, so callers must be on the main thread.
 */
internal suspend fun loadDaldatixIntro(webView: WebView) {
    val intro = RepositoryImp().getDaldatixIntroHtml()
    // With a null base URL, relative links in the HTML do not resolve against any site.
    webView.loadDataWithBaseURL(null, intro.desc, "text/html", "utf-8", null)
}

/** The loader DaldatixProfileIntroFragment starts on the IO scope: it shows the intro from the main thread. */
internal fun initViewWebLoader(webView: WebView): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) { loadDaldatixIntro(webView) }
}
