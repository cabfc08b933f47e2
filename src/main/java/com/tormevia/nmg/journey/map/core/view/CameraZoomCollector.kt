/*
 * Animates the camera to each non-null position a flow emits, over 1000 ms. Only the target and
 * zoom are used, and the zoom is kept at the larger of the incoming and current levels. Null
 * emissions are logged and otherwise ignored. Exceptions from animate are caught, so emit returns
 * normally and collection can continue.
 */
package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.flow.FlowCollector

class CameraZoomCollector(
    private val cameraState: State<CameraPositionState>
) : FlowCollector<CameraPosition?> {

    override suspend fun emit(value: CameraPosition?) {
        updateCameraBounds(value)
    }

    private suspend fun updateCameraBounds(position: CameraPosition?) {
        println("[map]updateCameraBounds=$position}")
        position?.let {
            try {
                // Move to the new target, never zooming out below the current level
                val newZoom = if (position.zoom > cameraState.value.position.zoom) {
                    position.zoom
                } else {
                    cameraState.value.position.zoom
                }
                // fromLatLngZoom rebuilds the position from target and zoom alone, so any bearing
                // or tilt in the incoming position is not applied.
                cameraState.value.animate(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(
                            LatLng(position.target.latitude, position.target.longitude),
                            newZoom
                        )
                    ),
                    1000
                )
            } catch (e: Exception) {
            }
        }
    }

}
