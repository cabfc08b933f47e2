package com.tormevia.nmg.firebase.worker

import android.app.Application
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.utils.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Decorates the API requests as RetrofitClient.interceptRequest does. Built over the application,
 * it adds the stored access token as Authorization (not on the sign-in and device calls, not when
 * the caller set one, not once it has expired). Built with a client number, it adds the app
 * headers, turns an encoded %3F in a post path back into a query and appends the device token
 * (not on routes).
 */
class RequestInterceptor private constructor(
    private val application: Application?,
    private val kind: Int
) : Interceptor {

    constructor(application: Application) : this(application, 0)

    constructor(kind: Int) : this(null, kind)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val application = application
        if (application != null) {
            if (request.header("Authorization").isNullOrEmpty()) {
                val path = request.url.encodedPath
                // Matched by substring, so a path such as /v1/auth/login also goes without a
                // token.
                if (noToken.none { path.contains(it) }) {
                    val preferences = AppPreferences(application)
                    val token = preferences.accessToken
                    // expiredIn is read as epoch seconds; once the current second reaches it, the
                    // header is left off.
                    if (!token.isNullOrEmpty() && preferences.expiredIn > System.currentTimeMillis() / 1000) {
                        builder.addHeader("Authorization", token)
                    }
                }
            }
            // The application-built instance only adds the token; the app headers and query
            // changes below come from the other constructor.
            return chain.proceed(builder.build())
        }
        builder.addHeader("NMG-App-OS", "Android")
        builder.addHeader("NMG-App-Version", "1.34.1")
        var urlStr = request.url.toString()
        if (urlStr.contains("/posts/")) {
            // A path such as /posts/12%3Fpreview=1 becomes /posts/12?preview=1, so the tail is
            // parsed as a query.
            urlStr = urlStr.replace("%3F", "?")
        }
        val urlBuilder = builder.url(urlStr).build().url.newBuilder()
        if (!urlStr.contains("/routes")) {
            // addQueryParameter appends, so a request that already carries device_token ends up
            // with two.
            urlBuilder.addQueryParameter("device_token", NetworkConfig.appVersion)
        }
        builder.url(urlBuilder.build())
        return chain.proceed(builder.build())
    }

    companion object {
        private val noToken = listOf(
            "/auth/login",
            "/auth/signup",
            "/auth/social_login",
            "/auth/forget_password",
            "/users/device"
        )
    }
}
