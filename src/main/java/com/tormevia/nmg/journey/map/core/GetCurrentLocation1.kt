/*
 * Gets the device's last known position once fine location permission is held. invoke checks the
 * permission: if it is granted, it asks the fused location provider for its cached location and
 * passes the result to the view model's locationListener; if not, it only requests the permission
 * and delivers no location on that call. The lookup is asynchronous, so invoke returns before any
 * location arrives.
 */
package com.tormevia.nmg.journey.map.core

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

/**
 * Request code sent with every permission request here; the activity's permission-result callback
 * receives it back.
 */
private const val PERMISSION_REQUEST_CODE_LOCATION = 999999999

internal class GetCurrentLocation1(
    private val viewModel: MapCoreViewModel,
    private val activity: Activity
) {

    /**
     * Both permission-denied branches send the same request, and only the granted path reaches the
     * location lookup.
     */
    @SuppressLint("MissingPermission")
    suspend operator fun invoke() {
        // Check if location permission is granted
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fetchLastLocation(activity, viewModel)
        } else {
            // Check if we should show an explanation
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Ask again, as the location needs the permission
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_REQUEST_CODE_LOCATION
                )
            } else {
                // Request the permission
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_REQUEST_CODE_LOCATION
                )
            }
        }
    }

    private fun fetchLastLocation(activity: Activity, viewModel: MapCoreViewModel) {

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

        fusedLocationClient.lastLocation
            .addOnSuccessListener { location -> onLocationResult(viewModel, location) }
            .addOnFailureListener(this::onLocationError)
            .addOnCompleteListener(this::onTaskComplete)
    }

    /**
     * The location is null when the provider holds no cached fix; it is passed on as it is, so the
     * listener must accept null.
     */
    private fun onLocationResult(viewModel: MapCoreViewModel, location: Location?) {
        viewModel.locationListener.onLocationChanged(location)
    }

    private fun onLocationError(e: Exception) {
    }

    private fun onTaskComplete(result: Task<Location>) {
        if (result.isSuccessful) result.result
    }

}
