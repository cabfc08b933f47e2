/*
 * Builds one lazily created Retrofit NmgApi whose OkHttp client logs each call and rewrites every
 * outgoing request. The interceptor adds app headers, attaches the stored token when no
 * Authorization header is set and the path is not exempt, and appends device_token unless the URL
 * contains /routes. Repository extensions read deviceToken directly to pass it as a request
 * parameter.
 */
package com.tormevia.nmg.net

import com.google.gson.Gson

import com.tormevia.nmg.NmgApplication

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    val baseUrl: String
        get() = NetworkConfig.baseUrl
    val deviceToken: String
        get() = NetworkConfig.appVersion
    
    /**
     * Created on first access, and baseUrl is read only then, so later NetworkConfig changes do
     * not affect it.
     */
    val reqApi: NmgApi by lazy {
        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor { chain -> interceptRequest(chain) }
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        retrofit.create(NmgApi::class.java)
    }

    @JvmStatic
    fun interceptRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var urlStr = request.url.toString()
        val builder = request.newBuilder()

        builder.addHeader("NMG-App-OS", "Android")
        builder.addHeader("NMG-App-Version", "1.34.1")

        // Post paths may carry an encoded query separator
        if (urlStr.contains("/posts/")) {
            urlStr = urlStr.replace("%3F", "?")
        }

        if (request.header("Authorization").isNullOrEmpty()) {
            val noToken = listOf("/auth/login",
                                 "/auth/signup",
                                 "/auth/social_login",
                                 "/auth/forget_password",
                                 "/users/device")
            val path = request.url.encodedPath
            // Substring match, so any path containing an exempt segment skips the token.
            if (noToken.none { path.contains(it) }) {
                val preferences = NmgApplication.instance!!.appPreferences()
                val token = preferences.accessToken
                // expiredIn is compared in seconds; an expired or empty token leaves the request
                // without Authorization.
                if (!token.isNullOrEmpty() && preferences.expiredIn > System.currentTimeMillis() / 1000) {
                    builder.addHeader("Authorization", token)
                }
            }
        }

        // Rebuilt from the possibly rewritten string so a decoded ? becomes a real query
        // separator, e.g. /posts/5%3Fpage=2 parses as path /posts/5 with query page=2.
        val urlBuilder = Request.Builder().url(urlStr).build().url.newBuilder()
        if (!urlStr.contains("/routes")) {
            urlBuilder.addQueryParameter("device_token", deviceToken).build()
        }
        builder.url(urlBuilder.build())
        // Keeps the original method and body, since only headers and URL change.
        builder.method(request.method, request.body)
        return chain.proceed(builder.build())
    }
}
