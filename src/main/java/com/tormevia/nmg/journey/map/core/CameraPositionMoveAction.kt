/*
 * Classifies a camera move against the position stored by the previous call and publishes the
 * result on the view model's gesture flows. It then stores the new position in cameraPositionFlow,
 * so the next call compares against this one.
 */
package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.model.CameraPosition
import com.tormevia.nmg.viewmodel.mapsearch.NMGMapSearch
import kotlin.math.abs

class CameraPositionMoveAction(
    private val viewModel: MapCoreViewModel,
    private val cameraPosition: CameraPosition?
) {

    suspend operator fun invoke() {

        val currentCameraPosition = viewModel.cameraPositionFlow.value
        // On the first call there is no stored position, so no gesture is emitted and only the
        // position is recorded.
        if (currentCameraPosition != null) {
            // Any nonzero difference counts as a change. A null new position is compared as zoom 0
            // at target 0,0.
            val isZoomChanged = abs(currentCameraPosition.zoom - (cameraPosition?.zoom ?: 0f)) > 0f
            val isLatChanged =
                abs(currentCameraPosition.target.latitude - (cameraPosition?.target?.latitude
                    ?: 0.0)) > 0
            val isLongChanged =
                abs(currentCameraPosition.target.longitude - (cameraPosition?.target?.longitude
                    ?: 0.0)) > 0

            // A pure pan with unchanged zoom is reported as Shrink.
            val gesture = if (isZoomChanged) {
                NMGMapSearch.Gesture.Zoom
            } else {
                NMGMapSearch.Gesture.Shrink
            }
            viewModel.gestureFlow.emit(gesture)

            // A zoom change without any panning is reported as a click
            val gestureType = if (isZoomChanged && !isLatChanged && !isLongChanged) {
                NMGMapSearch.GestureType.Click
            } else {
                NMGMapSearch.GestureType.Movement
            }
            viewModel.gestureTypeFlow.emit(gestureType)

        }

        viewModel.cameraPositionFlow.emit(cameraPosition)
    }

}
