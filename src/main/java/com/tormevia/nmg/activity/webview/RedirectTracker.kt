package com.tormevia.nmg.activity.webview

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Records the target of each redirect the client sees, in order.
 */
class RedirectTracker : Interceptor {
    val redirectUrls = ArrayList<String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Redirects show up here only when this runs as a network interceptor or redirect
        // following is off.
        if (response.isRedirect) {
            response.header("Location")?.let { redirectUrls.add(it) }
        }
        return response
    }
}
