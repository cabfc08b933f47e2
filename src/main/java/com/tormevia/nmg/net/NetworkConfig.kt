package com.tormevia.nmg.net

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import com.google.gson.GsonBuilder
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.firebase.worker.RequestInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object NetworkConfig {

    @delegate:SuppressLint("CustomX509TrustManager")
    val trustManagers: Array<TrustManager> by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers
    }

    @delegate:SuppressLint("TrustAllX509TrustManager")
    val sslSocketFactory: SSLSocketFactory by lazy {
        // The same array must go to both SSLContext and OkHttp, so the context and the manager
        // OkHttp uses for verification agree.
        val trustManagers = trustManagers
        // Create an SSLContext with the platform's default TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagers, SecureRandom())
        sslContext.socketFactory
    }

    fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HttpLoggingInterceptor()
            .apply {
                level = if ((NmgApplication.instance!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
        // Order matters. Logging sees requests before both RequestInterceptors modify them, and
        // the application-based interceptor runs before RequestInterceptor(3).
        builder.addInterceptor(
            RequestInterceptor(
                NmgApplication.instance!!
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
     * A single client and Retrofit are shared by every service call. The base URL is baseUrl.
     */
    private val retrofitInstance by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private val apiServiceInstance by lazy {
        return@lazy retrofitInstance.create(NmgApi::class.java)
    }

    fun getApiService(): NmgApi {
        return apiServiceInstance
    }

    /**
     * The system property that points every API at one other host, such as a local stand-in
     * server ("http://127.0.0.1:8080/"). Unset, each API keeps its own URL.
     */
    const val BASE_URL_PROPERTY = "nmg.api.base"

    fun hostOr(url: String): String = System.getProperty(BASE_URL_PROPERTY) ?: url

    /** A web page's URL, on the host that the same setting names when it is set (the web tabs' pages). */
    fun pageOn(url: String): String = System.getProperty(BASE_URL_PROPERTY)?.let { url.replaceFirst(Regex("^https?://[^/]+/"), it) } ?: url

    /**
     * The main API's URL; NmgApplication sets it when the app starts.
     */
    var domain = "https://apigateway-aws.publisher.example/news/v1/"

    val baseUrl: String
        get() = hostOr(domain)

    val reqApi: NmgApi by lazy {
        // reqApi, mediaceApi and daldatixApi differ only in base URL. All three share the
        // NetworkConfig client and the same converter.
        val builder = Retrofit.Builder()
        builder.baseUrl(NetworkConfig.baseUrl)
        builder.callFactory(NetworkConfig.createOkHttpClient())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.build().create(NmgApi::class.java)
    }

    val mediaceApi: NmgApi by lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(hostOr("https://content-api.example/v1/"))
        builder.callFactory(NetworkConfig.createOkHttpClient())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.build().create(NmgApi::class.java)
    }

    val daldatixApi: NmgApi by lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(hostOr("https://samples-api.example/v1/"))
        builder.callFactory(NetworkConfig.createOkHttpClient())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.build().create(NmgApi::class.java)
    }

    val mapCampaignApi: MapCampaignApi by lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(hostOr("https://promo-api.example"))
        // In debuggable builds, BODY logs the headers and bodies of every request and
        // response; other builds log nothing.
        val logging = HttpLoggingInterceptor()
        val debuggable = (NmgApplication.instance!!.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE) != 0
        logging.level = if (debuggable) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        // Interceptors run in the order added, so logging sees each request before either
        // RequestInterceptor runs. The first NetworkConfig trust manager is cast to
        // X509TrustManager; if the list is empty, the cast of null throws. Timeouts: 20 s
        // to connect, 30 s per read or write, and 2 minutes for the whole call.
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(RequestInterceptor(NmgApplication.instance!!))
            .addInterceptor(RequestInterceptor(2))
            .sslSocketFactory(
                NetworkConfig.sslSocketFactory,
                NetworkConfig.trustManagers.firstOrNull() as X509TrustManager
            )
            .callTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        // This client is built here instead of using NetworkConfig.createOkHttpClient, so
        // it is the only client with these interceptors and timeouts.
        builder.callFactory(clientBuilder.build())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.build().create(MapCampaignApi::class.java)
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

    /**
     * The device token under the name the repository sends it by.
     */
    val APP_VERSION: String
        get() = appVersion
}
