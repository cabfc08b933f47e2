/*
 * Resolves where a link ends up. It sends one request through a client that does not follow
 * redirects but carries a RedirectTracker. It then returns the last URL the tracker recorded, or
 * the input when none was recorded or the request fails.
 */
package app.shared.util

import com.tormevia.nmg.activity.webview.RedirectTracker
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

object UrlUtils {
    @JvmStatic
    fun resolveRedirectUrl(initialUrl: String): String {
        var redirectTracker = RedirectTracker()
        val newBuilder = OkHttpClient.Builder()
        newBuilder.followRedirects(false)
        newBuilder.addInterceptor(redirectTracker)
        val OkHttpClient = newBuilder.build()
        // An app-scheme link is no web address: there is no redirect to follow, and OkHttp refuses it.
        if (initialUrl.toHttpUrlOrNull() == null) return initialUrl
        val build = Request.Builder()
        build.url(initialUrl)
        val build2 = build.build()
        try {
            // The response is closed straight away; only what the tracker recorded is used.
            OkHttpClient.newCall(build2).execute().close()
        } catch (e: IOException) {
            e.printStackTrace()
            return initialUrl
        };
        val arrayList = redirectTracker.redirectUrls as ArrayList<*>
        try {
            System.out.println("RedirectTracker：" + arrayList)
            // For a recorded list [b, c] this returns c; an empty list returns initialUrl.
            return arrayList.lastOrNull() as String? ?: initialUrl
        } catch (e: IOException) {
            e.printStackTrace()
            return initialUrl
        };
    }
}
