/*
 * Shows a web directory page in a WebView tab and sends the device location to it through
 * JavaScript calls. onCreateView builds the binding by hand, onViewCreated registers with the
 * EventBus, configures the WebView and loads the page, and onDestroyView unregisters. A granted
 * permission result for request code 99 starts GPS and network updates. The first fix, or a zero
 * position after two seconds, goes through onLocationChanged to the page's
 * onLocationUpdateSuccess. The handler and the listener registration are shared by these steps, so
 * a fix and the timeout cancel each other. Reload events reload the page only while reloadPending
 * is true.
 */
package com.tormevia.nmg.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.tormevia.nmg.activity.DetailChromeClient
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.utils.ShareableItem
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TabConsumeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ConsumePage : Fragment(), LocationListener, ShareableItem {

    override fun getLink(): String = ""

    lateinit var binding: TabConsumeBinding
    var reloadPending = false
    override fun getScreenPath(): String = "/kiss_directory"
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getLocationManager()
     * below; the lazy initializer calls requireContext, so the first use must happen while the
     * fragment is attached.
     */
    @get:JvmName("locationManagerLazy")
    private val locationManager by lazy {
        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    fun getLocationManager(): LocationManager = locationManager

    /**
     * Handler() takes the Looper of the thread that first touches this property, and the
     * two-second timeout runs on that thread.
     */
    private val mHandler by lazy {
        Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tab_consume, container, false)
        // Holds the ID of the lookup in progress, so the exception names the first view not found:
        // with progress_web present but webView absent, it names webView.
        var missingId = R.id.progress_web
        val progressWeb: ProgressBar? = view.findViewById(R.id.progress_web)
        progressWeb?.let {
            missingId = R.id.webView
            val webView: WebView? = view.findViewById(R.id.webView)
            webView?.let {
                // The layout root is cast to LinearLayout; any other root type throws
                // ClassCastException here.
                binding =
                    TabConsumeBinding(
                        view as LinearLayout,
                        progressWeb,
                        webView
                    )
                return view
            }
        }
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            99 -> {
                // Any one grant is enough: with fine location denied but coarse granted, updates
                // still start.
                val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
                if (granted) {
                    startLocationUpdates()
                }
            }
        }
    }

    @SuppressLint("MissingPermission", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus rejects a second registration of the same subscriber; the unregister in
        // onDestroyView lets a recreated view register again.
        EventBus.getDefault().register(this)
        binding.webView.settings.userAgentString = "FamilyGuide App,Android,1.78"
        val webAppInterface = LocationJsBridge(this)
        // Added before loadUrl because a new interface becomes visible to the page only after the
        // next load; page scripts reach it as jsBridge.
        binding.webView.addJavascriptInterface(webAppInterface, "jsBridge")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        // Overrides the LOAD_CACHE_ELSE_NETWORK set above, so the page is fetched without the
        // cache.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView.webChromeClient = DetailChromeClient(this, 1)
        binding.webView.webViewClient = LinkWebViewClient(this, 0)
        binding.webView.setDownloadListener(DownloadHandler(this, 0))
        binding.webView.loadUrl(NetworkConfig.pageOn("https://www.familyguide.example/kissdirectory/?utm_source=App&utm_medium=NavigationTab&utm_campaign=Kiss_Directory"))
    }

    /**
     * Requests GPS and network fixes; if none arrives within two seconds a zero position is reported.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Drops any timeout left by an earlier call, so repeated calls keep a single pending
        // timeout.
        mHandler.removeCallbacksAndMessages(null)
        // Zero time and distance ask for every update; the first one from either provider ends
        // both requests in onLocationChanged.
        getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this)
        getLocationManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, this)
        mHandler.postDelayed({
            getLocationManager().removeUpdates(this)
            // Example: no fix by 2000 ms gives onLocationUpdateSuccess(0.0,0.0), while a fix at
            // 800 ms cancels this runnable first.
            onLocationChanged(
                Location("passive").apply {
                    latitude = 0.0
                    longitude = 0.0
                },
            )
        }, 2000)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onLocationChanged(location: Location) {
        // Cancels the pending timeout and both provider requests, since both providers report to
        // this same listener.
        mHandler.removeCallbacksAndMessages(null)
        getLocationManager().removeUpdates(this)
        sendLocationToWeb(location.latitude, location.longitude)
    }

    /**
     * Passes the coordinates to the page's onLocationUpdateSuccess callback.
     */
    fun sendLocationToWeb(lat: Double, long: Double) {
        // Doubles are inserted by toString, so 22.3 and 114.2 give
        // onLocationUpdateSuccess(22.3,114.2).
        val js = "onLocationUpdateSuccess($lat,$long)"
        binding.webView.evaluateJavascript(js, null)
    }

    fun sendLocationStatus(status: Int, enable: Boolean) {
        // A disabled status is never sent to the page; status 1 with enable true runs
        // onLocationStatusReady(1,true).
        if (!enable) {
            return
        }
        val js = "onLocationStatusReady($status,$enable)"
        binding.webView.evaluateJavascript(js, null)
    }

    /**
     * One fix, from the last known GPS or network location, handed to [callback]; with none the
     * callback gets an error.
     */
    @SuppressLint("MissingPermission")
    fun getDeviceLocation(callback: (Double?, Double?, Exception?) -> Unit) {
        // GPS wins whenever it has a last fix, however old, and network is asked only when GPS
        // returns null; the callback runs synchronously on the calling thread.
        val location = getLocationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: getLocationManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (location != null) {
            callback(location.latitude, location.longitude, null)
        } else {
            callback(null, null, IllegalStateException("No location"))
        }
    }

    /**
     * Calls the page's JavaScript function [name] with [args]; a null argument is passed as null.
     */
    fun callJsFunction(name: String, vararg args: Any?) {
        // Each argument is inserted by toString without quoting: callJsFunction("f", 1, 2.5) runs
        // f(1,2.5), and a String argument appears as bare text.
        binding.webView.evaluateJavascript("$name(${args.joinToString(",")})", null)
    }

    /**
     * The page's share button: the text goes to the system share sheet.
     */
    fun onShare(extraText: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, extraText)
        // startActivity needs the fragment to be attached to a host.
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * With the default thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    fun onReload(event: NmgMessageEvent.ConsumeGuideReload) {
        if (reloadPending) {
            // Cleared before loading, so each time the flag is set it allows exactly one reload.
            reloadPending = false

            // Same URL as in onViewCreated, passed through NetworkConfig.pageOn again.
            binding.webView.loadUrl(NetworkConfig.pageOn("https://www.familyguide.example/kissdirectory/?utm_source=App&utm_medium=NavigationTab&utm_campaign=Kiss_Directory"))
        }
    }
}
