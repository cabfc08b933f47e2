/*
 * Puts the device's last known location into the view model's currentLocation when fine location
 * permission is granted; otherwise it asks the activity to request that permission. The lookup
 * goes through the fused location provider, and its success listener writes the location, which
 * can be null, to the view model. The method returns before any location arrives, because the
 * listeners run later when the task completes.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.CoroutineScope

class CurrentLocationCoroutine(
    private val viewModel: MapSearchViewModel,
    private val activity: Activity
) {
    @SuppressLint("MissingPermission")
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.api as RepositoryImp
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fetchLastLocation(activity, viewModel)
        }
        else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // A grant comes back through the activity's permission result callback with this
                // request code, and nothing here fetches the location afterwards, so the coroutine
                // must be invoked again once permission is granted.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    999999999)
            }
            else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    999999999)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation(activity: Activity, viewModel: MapSearchViewModel) {
        // The fused provider's lastLocation succeeds with null when no location is cached, so
        // currentLocation can become null even on success.
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener { location: Location? -> updateLocation(viewModel, location) }
            .addOnFailureListener { exception: Exception -> onLocationError(exception) }
            .addOnCompleteListener { task: Task<Location?> -> onTaskComplete(task) }
    }

    private fun updateLocation(viewModel: MapSearchViewModel, location: Location?) {
        viewModel.currentLocation.value = location
    }

    private fun onLocationError(exception: Exception) {

    }

    private fun onTaskComplete(task: Task<Location?>) {
        if (task.isSuccessful) task.result
    }
}
