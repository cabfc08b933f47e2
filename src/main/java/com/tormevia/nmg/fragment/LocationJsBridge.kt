/*
 * Exposes entry points that JavaScript in the ConsumePage WebView can call, and each one moves its
 * work onto the UI thread before touching the fragment. ensureLocationPermission is the shared
 * gate. It reports a numeric status to the page through sendLocationStatus: 0 when location is
 * off, 1 when permission is denied with no rationale, 2 when it is denied with a rationale, and 3
 * when it is granted. It returns true only in the granted case. getLocation relies on that result
 * before fetching coordinates and passing them to the page's updateLocation function.
 */
package com.tormevia.nmg.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat

class LocationJsBridge(val fragment: ConsumePage) {
    /**
     * JavascriptInterface methods are called on a WebView background thread, so each entry point
     * posts its work with runOnUiThread.
     */
    @JavascriptInterface
    fun checkLocationStatus() {
        fragment.requireActivity().runOnUiThread {
            val shouldRequest = true
            // The boolean result is discarded here, because the page learns the outcome only from
            // the status that sendLocationStatus sends.
            ensureLocationPermission(shouldRequest)
        }
    }

    @JavascriptInterface
    fun getLocation() {
        fragment.requireActivity().runOnUiThread {
            val shouldRequest = true
            val granted = ensureLocationPermission(shouldRequest)
            // When location is off or permission is missing, the sendLocationStatus call made
            // inside ensureLocationPermission has already told the page why, so no location is
            // fetched.
            if (granted) {
                // On success the page receives 3, 3, latitude and longitude; on error it receives
                // -1 followed by three nulls, so the first argument tells the two apart.
                fragment.getDeviceLocation { lat, lng, error ->
                    if (error != null) {
                        fragment.callJsFunction("updateLocation",-1,null, null, null)
                    } else {
                        fragment.callJsFunction("updateLocation",3, 3, lat, lng)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun share(extraText: String) {
        fragment.requireActivity().runOnUiThread {
            fragment.onShare(extraText)
        }
    }

    /**
     * Checks run in a fixed order: services, then permission, then rationale. A device with
     * location off therefore reports 0 even if permission is granted. No permission dialog is
     * launched here; shouldRequest is only forwarded.
     */
    fun ensureLocationPermission(shouldRequest: Boolean): Boolean {
        // API 28 and later read isLocationEnabled; older versions read the secure LOCATION_MODE
        // setting and treat a missing setting as off.
        val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            fragment.getLocationManager().isLocationEnabled
        } else {
            val mode = Settings.Secure.getInt(
                fragment.requireContext().contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
            mode != Settings.Secure.LOCATION_MODE_OFF
        }

        // Location counts as usable only if at least one of the GPS or network providers is also
        // enabled.
        val providerEnabled = locationEnabled && (
                fragment.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        fragment.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                )

        // Location services off
        if (!providerEnabled) {
            fragment.sendLocationStatus(0, shouldRequest)
            return false
        }

        val fine = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)

        // Either precise or approximate permission is enough.
        val granted = fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED

        // Permission granted
        if (granted) {
            fragment.sendLocationStatus(3, shouldRequest)
            return true
        }

        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial, so status 1 covers both cases.
        val shouldShowPermissionRationale = fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Permission denied, no rationale to show
        if (!shouldShowPermissionRationale) {
            fragment.sendLocationStatus(1, shouldRequest)
        }
        // Permission denied, rationale can be shown
        else {
            fragment.sendLocationStatus(2, shouldRequest)
        }

        return false
    }
}
