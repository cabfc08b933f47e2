/*
 * Feeds the view model's map events through a camera position mapper into a zoom collector bound
 * to the given camera state, suspending while the flow is collected.
 */
package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.mutableStateOf
import com.google.maps.android.compose.CameraPositionState
import com.tormevia.nmg.journey.map.core.CameraPositionMapper
import com.tormevia.nmg.journey.map.core.MapCoreViewModel

suspend fun MapCoreCameraZoomEffect(
    viewModel: MapCoreViewModel,
    cameraPositionState: CameraPositionState
) {
    val collector = CameraZoomCollector(mutableStateOf(cameraPositionState))
    viewModel.mapEvents.collect(CameraPositionMapper(collector))
}
