package com.tormevia.nmg.net

import android.annotation.SuppressLint
import app.AppContainer
import com.google.gson.GsonBuilder
import com.tormevia.nmg.BuildConfig
import com.tormevia.nmg.firebase.worker.RequestInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object NetworkConfig {

    @SuppressLint("CustomX509TrustManager")
    private val trustManagers: Array<TrustManager> by lazy {
        arrayOf<TrustManager>(TrustAllCertificates())
    }

    @SuppressLint("TrustAllX509TrustManager")
    private val sslSocketFactory: SSLSocketFactory by lazy {
        // The same array must go to both SSLContext and OkHttp, so the context and the manager
        // OkHttp uses for verification agree.
        val trustManagers = trustManagers
        // Create an SSLContext with the custom TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagers, SecureRandom())
        sslContext.socketFactory
    }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HttpLoggingInterceptor()
            .apply {
                level = HttpLoggingInterceptor.Level.BODY
        })
        // Order matters. Logging sees requests before both RequestInterceptors modify them, and
        // the application-based interceptor runs before RequestInterceptor(3).
        builder.addInterceptor(
            RequestInterceptor(
                AppContainer.getApplication()
            )
        )
        builder.addInterceptor(
            RequestInterceptor(
                3
            )
        )
        builder.sslSocketFactory(
            sslSocketFactory,
            trustManagers.firstOrNull() as X509TrustManager
        )
        // Reads allow 20 seconds, shorter than the 30-second connect and write limits.
        builder.readTimeout(20, TimeUnit.SECONDS)

        // 设置连接超时时间：30 秒
        builder.connectTimeout(30, TimeUnit.SECONDS)

        // 设置写入超时时间：30 秒
        builder.writeTimeout(30, TimeUnit.SECONDS)

        // 设置总超时时间：2 分钟（120 秒）
        builder.callTimeout(2, TimeUnit.MINUTES)
        return builder.build()
    }

    private val okHttpClient by lazy {
        createOkHttpClient()
    }

    private val gson by lazy {
        // Lenient parsing accepts malformed JSON such as unquoted names instead of failing.
        GsonBuilder().setLenient().create()
    }

    /**
     * A single client and Retrofit are shared by every service call. BASE_URL comes from the build
     * configuration.
     */
    private val retrofitInstance by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private val apiService by lazy {
        return@lazy retrofitInstance.create(ApiService::class.java)
    }

    fun getApiService(): ApiService {
        return apiService
    }

    val postPaths = listOf(
        "/posts",
        "/keywords/popularity",
        "/posts/popularity",
        "/posts/search",
        "/next",
        "/recommendations",
        "/near_posts",
        "/bookmarks/posts"
    )

    /**
     * Shared mutable state with no synchronization. It starts empty until it is assigned.
     */
    var authToken = ""

    var appVersion = ""
}
