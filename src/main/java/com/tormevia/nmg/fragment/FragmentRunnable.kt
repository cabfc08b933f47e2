/*
 * Runs one deferred action on a target given as Any, chosen by kind. The target must be the type
 * that kind expects, or the cast throws ClassCastException. Kind 0 hands a CarouselFragment to the
 * bookmark event handler. Kind 1 closes the keyboard on a SettingPage and launches its editor
 * action. Kind 2 stops location updates and reports a last known position. Kind 3 asks
 * LocationJsBridge for permission. Every other kind invokes a MapsDataRequest.
 */
package com.tormevia.nmg.fragment

import android.content.Context
import android.location.LocationManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.quatavia.mobile.design.widgets.dining.MapsDataRequest

class FragmentRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> HomeTabBookmarkEventsHandler.handle(target as CarouselFragment)
            1 -> {
                val b = target as SettingPage
                with(b.binding) {
                    etInput.apply {
                        // The keyboard is hidden and focus cleared before the editor action is
                        // launched. Setting isFocusable back to true leaves the field editable for
                        // the next tap.
                        val imm = b.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(etInput.windowToken, 0)
                        etInput.clearFocus()
                        etInput.isFocusable = true
                    }
                }
                b.viewModel.launch(SettingPageEditorAction(b, null))
            }
            2 -> {
                val ctx = target as KissDirectoryFragment
                val locationManager = ctx.locationManager
                // The fragment itself is the registered listener, so removing it stops further
                // updates. A single position is then taken from the last known fixes.
                locationManager.removeUpdates(ctx)

                // GPS is preferred, and the network fix is the fallback. Either can be null when
                // that provider has no stored fix.
                val lastKnownGPSLocation = ctx.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (lastKnownGPSLocation != null) {
                    ctx.notifyLocationUpdate(lastKnownGPSLocation.latitude, lastKnownGPSLocation.longitude)
                } else {
                    val lastKnownNetworkLocation = ctx.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (lastKnownNetworkLocation != null) {
                        ctx.notifyLocationUpdate(lastKnownNetworkLocation.latitude, lastKnownNetworkLocation.longitude)
                    } else {
                        // With no fix from either provider, the page's onLocationUpdateFailure
                        // JavaScript function is called with a message.
                        with(ctx.binding) {
                            (webView as WebView).evaluateJavascript("onLocationUpdateFailure(`Can't fetch location, please try again.`)", null)
                        }
                    }
                }
            }
            3 -> {
                (target as LocationJsBridge).ensureLocationPermission(true)
            }
            // Kind 4 and every unlisted kind do the same thing.
            4 -> {
                (target as MapsDataRequest).invoke()
            }
            else -> {
                val h = target as MapsDataRequest
                h.invoke()
            }
        }
    }
}
