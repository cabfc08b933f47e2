/*
 * Watches whether the map camera is moving and reclusters markers on each change. When a gesture
 * starts a move, the three campaign panels are reset to START. When that move stops, the camera is
 * compared with the last recorded position to log a zoom or a drag, and the new position is then
 * recorded.
 */
package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantViewMode
import com.tormevia.nmg.journey.map.core.MapCoreViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun MapCoreViewEffect(
    cameraPositionState: CameraPositionState,
    viewModel: MapCoreViewModel,
    clusterManager: MutableState<ClusterManager<MyItem>?>,
    lastCameraPosition: MutableState<CameraPosition>
) {
    // collectLatest cancels an unfinished handler when isMoving flips again; isGesture holds
    // isMoving, not the move reason.
    snapshotFlow { cameraPositionState.isMoving }.collectLatest { isGesture ->
        clusterManager.value?.cluster()
        // Any other move reason skips the panel resets and the position tracking.
        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            if (isGesture) {
                println("[mapmove]User is dragging or zooming the map")

                viewModel.bannerViewMode = MapCampaignBannerViewMode.START
                viewModel.categoryListViewMode = MapCampaignCategoryListViewMode.START
                viewModel.restaurantViewMode = MapCampaignRestaurantViewMode.START
            } else {
                println("[mapmove]Map stopped moving zoom=${cameraPositionState.position.zoom}")
                val currentCameraPosition = cameraPositionState.position
                // Zoom is checked first, so a move that changes both zoom and target is logged as
                // a zoom.
                if (currentCameraPosition.zoom != lastCameraPosition.value.zoom) {
                    println("[mapmove]User zoomed the map")
// The camera's zoom has been changed
                } else if (currentCameraPosition.target != lastCameraPosition.value.target) {
                    println("[mapmove]User dragged the map")
// The camera's location has been changed
                }

                // This is updated only after gestures, so moves made by code show up in the next
                // gesture's comparison.
                lastCameraPosition.value = currentCameraPosition
            }
        }
    }
}
