/*
 * Builds one client on the first request and reuses it for every later request. The timeout stored
 * by b() is applied only if it was set before that first request. While building, it adds an
 * OkHttpInterceptor created with 5. On older Android versions it also tries to put a TLS 1.2 spec
 * at the head of the connection specs. Each request is unwrapped from NetworkRequest and its call
 * is returned inside a NetworkCall.
 */
package app.network

import android.os.Build
import android.util.Log

import androidx.appcompat.widget.s3_2

import app.compat.TlsCompat
import app.util.HttpUtil

import com.facebook.appevents.p_2
import com.tormevia.nmg.firebase.worker.OkHttpInterceptor

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext

import okhttp3.TlsVersion
import okhttp3.b0_2
import okhttp3.c0_2
import okhttp3.e0_2
import okhttp3.internal.connection.i_2
import okhttp3.j_2

import tv.melsadex.sdk.utils.network.b_2
import tv.melsadex.sdk.utils.network.e_2

class OkHttpNetworkClient : b_2 {
    /**
     * Read only while the client is still null, so later changes have no effect on an existing
     * client.
     */
    var timeout: p_2? = null
    var client: c0_2? = null

    override fun a(networkRequest: e_2): NetworkCall {
        // After this first build, the same client serves all calls.
        if (client == null) {
            val builder = b0_2()

            if (timeout != null) {
                // The `!!` relies on the null check just above.
                builder.a(timeout!!.a.toLong(), timeout!!.b as TimeUnit)
                // The same timeout is also checked and stored directly on the builder
                builder.z = HttpUtil.checkDuration(timeout!!.a.toLong(), timeout!!.b as TimeUnit)
                builder.b(timeout!!.a.toLong(), timeout!!.b as TimeUnit)
            }

            val networkRetryInterceptor = OkHttpInterceptor(5)
            builder.c.add(networkRetryInterceptor)

            val tlsCompat = TlsCompat.value

            // LOLLIPOP_MR1 is API 22, so this block runs only on API 21 and below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    // Verify that TLSv1.2 can be enabled
                    val sc = SSLContext.getInstance("TLSv1.2")
                    // Passing nulls uses the default key managers, trust managers and random
                    // source. A failure here jumps to the catch block before the specs are
                    // touched.
                    sc.init(null, null, null)

                    // Enable TLS 1.2 for okhttp
                    val cs = s3_2(okhttp3.p_2.e)
                    cs.f(TlsVersion.TLS_1_2)
                    val cs2 = cs.b()
                    // The TLS 1.2 spec goes first, followed by the two stock specs.
                    val connectionSpecs = ArrayList<okhttp3.p_2>().apply {
                        add(cs2)
                        add(okhttp3.p_2.f)
                        add(okhttp3.p_2.g)
                    }
                    if (connectionSpecs != builder.r) {
                        builder.B = null
                    }
                    builder.r = HttpUtil.toImmutableList(connectionSpecs)
                } catch (e: Throwable) {
                    Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e)
                }
            }

            this.client = c0_2(builder)
        }
        // Throws ClassCastException if the request is not a NetworkRequest.
        val okHttpRequest: e0_2 = (networkRequest as NetworkRequest).request
        val networkCall: j_2 = client!!.a(okHttpRequest)
        val impl = NetworkCall().apply {
            call = networkCall as i_2
        }
        return impl
    }

    /**
     * Only records the value, which takes effect when the client is next built.
     */
    override fun b(timeout: Int, unit: TimeUnit) {
        this.timeout = p_2().apply {
            a=timeout
            b=unit
        }
    }
}
