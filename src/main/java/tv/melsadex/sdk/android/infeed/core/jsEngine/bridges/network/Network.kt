/*
 * Lets JavaScript running in a WebView issue HTTP requests through methods marked
 * @JavascriptInterface. Each entry point first checks for a connected network. It then turns the
 * script's string arguments (method, URL, form query string, JSON headers) into a NetworkRequest
 * through buildNetworkRequest and runs it on the one NetworkClient made at construction. The
 * synchronous call returns a NetworkResponse as a string, while the asynchronous call enqueues the
 * request and ignores its outcome. If the client could not be created, the async call does nothing
 * and the sync call returns UNKNOWN_ERROR.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import sdk.network.factory.NetworkFactory
import tv.melsadex.network.NetworkCall
import tv.melsadex.network.NetworkCallback
import tv.melsadex.network.NetworkClient
import tv.melsadex.network.NetworkRequest
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.NetworkInterface

class Network(context: Context) : NetworkInterface {

    /**
     * The application context is kept rather than the caller's, so the bridge does not hold on to
     * a shorter-lived context.
     */
    private val applicationContext: Context = context.applicationContext
    private val networkFactory = NetworkFactory()
    /**
     * Nullable because creation in init can fail, so every use goes through a safe call.
     */
    private var networkClient: NetworkClient? = null

    init {
        try {
            // A null from the factory is turned into an exception so both kinds of failure reach
            // the same catch, which only logs, and construction never throws.
            networkClient = networkFactory.createNetworkClient()
                ?: throw NullPointerException("Unable to instantiate a " + NetworkClient::class.java.simpleName)
        } catch (e: Exception) {
            Log.wtf("NetworkBridge", e.message)
        }
    }

    private fun buildNetworkRequest(
        builder: NetworkRequest.Builder,
        method: String,
        url: String,
        formData: String,
        headers: String
    ): NetworkRequest {
        // The TypeToken keeps the generic Map<String, String> type for Gson at runtime.
        val type = object : TypeToken<Map<String, String>>() {}.type
        val headersObj =
            Gson().fromJson<Map<String, String>>(headers, type)
        // The form data arrives as a query string and is converted to JSON first, so "a=1&b=x%20y"
        // becomes {"a":"1","b":"x y"}.
        val formDataObj: Map<String, String?>? =
            Gson().fromJson<Map<String, String>>(convertQueryStringIntoJsonObject(formData), type)

        builder.url(url)
        builder.headers(headersObj)
        // The user agent comes from the JVM's http.agent system property.
        builder.header("user-agent", System.getProperty("http.agent"))
        // GET adds nothing to the builder, and an unrecognized method is only logged, so a request
        // is still built and returned.
        when (method) {
            "POST" -> when {
                formDataObj != null -> builder.post(formDataObj)
            }
            "HEAD" -> builder.head()
            "GET"  -> {
            }
            else   -> Log.e("NetworkBridge", "Wrong network method")
        }
        return builder.build()
    }

    private fun convertQueryStringIntoJsonObject(query: String): JsonObject {
        val jsonObj = JsonObject()
        if (query.isNotEmpty()) {
            query.split("&").forEach {
                // A pair without '=' gets an empty value, so "flag" gives flag:"", and "a=b=c"
                // keeps only a:"b". A repeated key replaces its earlier value.
                val entry = it.split("=")
                jsonObj.addProperty(
                    URLDecoder.decode(entry[0], "UTF-8"),
                    URLDecoder.decode(entry.getOrElse(1) { "" }, "UTF-8")
                )
            }
        }
        return jsonObj
    }

    @JavascriptInterface
    override fun asyncHttpCall(
        method: String,
        url: String,
        formData: String,
        headers: String,
        timeout: Int
    ) {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Without an active connected network nothing is sent.
        if (networkInfo != null && networkInfo.isConnected) {
            val builder = networkFactory.createNetworkRequestBuilder()
            val request = buildNetworkRequest(builder, method, url, formData, headers)
            // The 7000 ms timeout is set on the shared client before every call, so it applies to
            // all later calls as well.
            networkClient?.setTimeout(7000, TimeUnit.MILLISECONDS)
            val call = networkClient?.newCall(request)
            // The result of an async call is not reported back
            call?.enqueue(object : NetworkCallback {
                override fun onFailure(call: NetworkCall?, e: Exception) {
                }

                override fun onResponse(
                    networkCall: NetworkCall,
                    response: tv.melsadex.network.NetworkResponse
                ) {
                }

            })
        }
    }

    @JavascriptInterface
    override fun syncHttpCall(
        method: String,
        url: String,
        formData: String,
        headers: String,
        timeout: Int
    ): String {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            val builder = networkFactory.createNetworkRequestBuilder()
            val request = buildNetworkRequest(builder, method, url, formData, headers)
            networkClient?.setTimeout(7000, TimeUnit.MILLISECONDS)
            val call = networkClient?.newCall(request)
            val response: tv.melsadex.network.NetworkResponse? =
                try {
                    call?.execute()
                } catch (e: Exception) {
                    // Timeouts and refused connections both map to NETWORK_TIMEOUT. Any other
                    // failure is wrapped as status 520 with the exception text as the error.
                    if (e is SocketTimeoutException || e is ConnectException) {
                        return NetworkResponse.NETWORK_TIMEOUT.toString()
                    } else {
                        return NetworkResponse(520, null, e.toString(), null).toString()
                    }
                }

            // A null response here comes from a null client or call.
            if (response == null) return NetworkResponse.UNKNOWN_ERROR.toString()
            else {
                val networkResponse = try {
                    // The body is read in full before it is closed. On success it fills the data
                    // slot, otherwise the error slot, along with the status code and headers.
                    val body = response.body().string()
                    response.body().close()
                    if (response.isSuccessful) {
                        NetworkResponse(response.code(), body, null, response.headers())
                    } else {
                        NetworkResponse(response.code(), null, body, response.headers())
                    }
                } catch (e: Exception) {
                    NetworkResponse(520, null, e.toString(), null)
                }
                return networkResponse.toString()
            }
        }
        // Reached only when no connected network exists.
        return NetworkResponse.NETWORK_ERROR.toString()
    }
}
