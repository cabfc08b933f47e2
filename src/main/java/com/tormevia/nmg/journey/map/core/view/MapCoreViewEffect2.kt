/*
 * Applies each camera update from the view model's camera events to the map camera, without
 * animation.
 */
package com.tormevia.nmg.journey.map.core.view

import com.google.maps.android.compose.CameraPositionState
import com.tormevia.nmg.journey.map.core.MapCoreViewModel

suspend fun MapCoreViewEffect(viewModel: MapCoreViewModel,
cameraPositionState: CameraPositionState)
{
    viewModel.cameraEvents().collect { cameraPositionState.move(it) }
}
