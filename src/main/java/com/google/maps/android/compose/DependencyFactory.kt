/*
 * Maps an integer driver to an object, acting as a no-argument factory whose result the caller
 * must cast. invoke dispatches on driver in one when expression. Most branches construct a new
 * instance on every call, while some return fixed values, Unit or null. The network branches
 * assemble API clients from a ServiceBuilder, a call factory and a converter factory. The
 * trust-manager branches share defaultTrustManagers, report any failure to CrashReporter and fall
 * back to an empty array.
 */
package com.google.maps.android.compose

import android.content.pm.ApplicationInfo
import android.os.Handler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.motion.widget.ServiceBuilder
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.webview.PlaceholderHolder
import com.tormevia.nmg.firebase.worker.NmgInterceptor
import com.tormevia.nmg.net.MapCampaignApi
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.NmgApi
import com.tormevia.nmg.net.RepositoryImp

import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.homepage.HomepageViewModel
import converter.ConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import reporting.CrashReporter
import app.theme.ColorsDefaults
import app.theme.CustomSystem
import app.theme.Typography
import units.ScaleMath
import kotlin.text.CharDirectionality
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Implementing () -> Any? lets an instance go wherever a plain factory lambda is expected. driver
 * is fixed at construction, so an instance always yields the same kind of object.
 */
class DependencyFactory(val driver: Int) : () -> Any? {
    /**
     * Initialising with a null KeyStore makes the factory use the platform's default trust store.
     * getInstance or init can throw, and the callers catch this.
     */
    private fun defaultTrustManagers(): Array<TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers
    }
    /**
     * Any driver outside 0 to 24, including negatives, falls to the else branch and builds a
     * HomepageViewModel.
     */
    public override fun invoke(): Any? {
        return when (driver) {
            // CameraPosition takes target, zoom, tilt and bearing, so this camera sits at latitude
            // and longitude 0 with zoom, tilt and bearing all 0.
            0 -> { CameraPositionState(CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) }

            // The time is read on each call, so every invocation returns a new epoch-millisecond
            // Long.
            1 -> { System.currentTimeMillis() }

            // Driver 2 yields null while 3 and 20 yield Unit, so a null check catches only driver
            // 2.
            2 -> { null }

            3 -> { Unit }

            4 -> { RepositoryImp() }

            5 -> { PlaceholderHolder() }

            // The no-argument Handler binds to the calling thread's Looper, so this branch throws
            // on a thread without one.
            6 -> { Handler() }

            7 -> { "hk.gotrip.mobileapp" }

            // Disables only the map toolbar. Every other option keeps its GoogleMapOptions
            // default.
            8 -> { GoogleMapOptions().mapToolbarEnabled(false) }

            9 -> {
                try {
                    defaultTrustManagers()
                } catch (e: Exception) {
                    // The failure is reported as text and replaced by an empty array, so this
                    // branch returns normally.
                    CrashReporter.getInstance().sendMessage(e.toString())
                    arrayOf<TrustManager>()
                }
            }

            10 -> {
                val sslContext = SSLContext.getInstance("SSL")
                val trustManagers = try {
                    defaultTrustManagers()
                } catch (e: Exception) {
                    CrashReporter.getInstance().sendMessage(e.toString())
                    arrayOf<TrustManager>()
                }
                // The trust managers from the try, possibly an empty array, decide which server
                // certificates the context accepts. The returned socketFactory comes from this
                // context.
                sslContext.init(null, trustManagers, SecureRandom())
                sslContext.socketFactory
            }

            11 -> {
                // Branches 11 to 13 differ only in base URL. Branch 11 takes NetworkConfig.baseUrl
                // and 12 and 13 use fixed hosts. All three use the shared NetworkConfig client and
                // ConverterFactory and create NmgApi.
                val builder = ServiceBuilder(14)
                builder.baseUrl(NetworkConfig.baseUrl)
                builder.callFactory = NetworkConfig.createOkHttpClient()
                builder.addConverterFactory(ConverterFactory.create())
                builder.build().create(NmgApi::class.java)
            }

            12 -> {
                val builder = ServiceBuilder(14)
                builder.baseUrl("https://content-api.example/v1/")
                builder.callFactory = NetworkConfig.createOkHttpClient()
                builder.addConverterFactory(ConverterFactory.create())
                builder.build().create(NmgApi::class.java)
            }

            13 -> {
                val builder = ServiceBuilder(14)
                builder.baseUrl("https://samples-api.example/v1/")
                builder.callFactory = NetworkConfig.createOkHttpClient()
                builder.addConverterFactory(ConverterFactory.create())
                builder.build().create(NmgApi::class.java)
            }

            14 -> {
                val builder = ServiceBuilder(14)
                builder.baseUrl("https://promo-api.example")
                // In debuggable builds, BODY logs the headers and bodies of every request and
                // response; other builds log nothing.
                val logging = HttpLoggingInterceptor()
                // FLAG_DEBUGGABLE is a bit in applicationInfo.flags, so the mask is non-zero only
                // for debuggable builds.
                val debuggable = (NmgApplication.getInstance().applicationInfo.flags and
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0
                logging.level = if (debuggable) HttpLoggingInterceptor.Level.BODY
                    else HttpLoggingInterceptor.Level.NONE
                // Unlike branches 11 to 13, this one builds its own client. Interceptors run in
                // the order added: logging first, then both NmgInterceptor instances. The
                // sslSocketFactory call needs NetworkConfig.trustManagers to start with an
                // X509TrustManager. With an empty array, firstOrNull returns null and the cast
                // throws.
                val clientBuilder = OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(NmgInterceptor(NmgApplication.getInstance()))
                    .addInterceptor(NmgInterceptor(2))
                    .sslSocketFactory(
                        NetworkConfig.sslSocketFactory,
                        NetworkConfig.trustManagers.firstOrNull() as X509TrustManager
                    )
                    .callTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                // The finished client becomes the call factory. It limits the whole call to 2
                // minutes and gives connect, read and write 20, 30 and 30 seconds.
                builder.callFactory = clientBuilder.build()
                builder.addConverterFactory(ConverterFactory.create())
                // Branch 14 is the only one that creates MapCampaignApi; branches 11 to 13 create
                // NmgApi.
                builder.build().create(MapCampaignApi::class.java)
            }

            15 -> {
                // Branches 15 and 16 are identical, each building a new AppPreferences on the
                // application instance.
                AppPreferences(NmgApplication.getInstance())
            }

            16 -> {
                AppPreferences(NmgApplication.getInstance())
            }

            17 -> {
                // Branches 17 to 19 each return a new, empty MutableLiveData with no initial
                // value.
                MutableLiveData<Any>()
            }

            18 -> {
                MutableLiveData<Any>()
            }

            19 -> {
                MutableLiveData<Any>()
            }

            20 -> { Unit }

            21 -> { CharDirectionality.create() }

            22 -> { ColorsDefaults.LightColors }

            23 -> { CustomSystem(0, "") }

            24 -> {
                // All sizes and spacings pass through ScaleMath.sp. Letter spacing is mostly 2% of
                // font size, such as 0.28 for 14 and 0.4 for 20, though subtitleMedium keeps 0.36
                // at size 16. Line heights set fixed ratios: 18.2 over 14 is 1.3, and 28.8 over 16
                // is 1.8.
                Typography(
                    headlineExtraLarge = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(24)
                    ),
                    headlineLarge = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(22)
                    ),
                    headlineMedium = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(18)
                    ),
                    headlineSmall = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(14)
                    ),
                    subtitleLarge = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = ScaleMath.sp(18),
                        letterSpacing = ScaleMath.sp(0.36)
                    ),
                    subtitleMedium = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = ScaleMath.sp(16),
                        letterSpacing = ScaleMath.sp(0.36)
                    ),
                    subtitleSmall = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = ScaleMath.sp(14)
                    ),
                    bodyLarge = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(24)
                    ),
                    bodyMedium = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(18)
                    ),
                    bodySmall = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(16)
                    ),
                    labelLarge = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(14),
                        letterSpacing = ScaleMath.sp(0.28)
                    ),
                    labelMedium = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(12),
                        letterSpacing = ScaleMath.sp(0.24)
                    ),
                    labelSmall = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(10)
                    ),
                    headlineExtraLargeSpaced = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(20),
                        lineHeight = ScaleMath.sp(30),
                        letterSpacing = ScaleMath.sp(0.4)
                    ),
                    subtitleLargeTall = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = ScaleMath.sp(16),
                        lineHeight = ScaleMath.sp(21)
                    ),
                    bodyMediumTall = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(14),
                        lineHeight = ScaleMath.sp(18.2)
                    ),
                    headlineExtraLargeTall = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(20),
                        lineHeight = ScaleMath.sp(30)
                    ),
                    headlineLargeWide = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(16),
                        lineHeight = ScaleMath.sp(24),
                        letterSpacing = ScaleMath.sp(0.32)
                    ),
                    headlineMediumTall = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = ScaleMath.sp(16),
                        lineHeight = ScaleMath.sp(28.8),
                        letterSpacing = ScaleMath.sp(0.32)
                    ),
                    subtitleLargeWide = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = ScaleMath.sp(16),
                        lineHeight = ScaleMath.sp(27.2),
                        letterSpacing = ScaleMath.sp(0.32)
                    ),
                    labelLargeTall = TextStyle(
                        fontWeight = FontWeight(400),
                        fontSize = ScaleMath.sp(14),
                        lineHeight = ScaleMath.sp(21),
                        letterSpacing = ScaleMath.sp(0.28)
                    )
                )
            }

            else -> {
                // Each fallback call builds its own new RepositoryImp, separate from the one
                // branch 4 returns.
                HomepageViewModel(RepositoryImp())
            }
        }
    }
}
