/*
 * Collects the view model's map state through a shared flow and passes each value to a collector
 * that holds the camera state and cluster manager.
 */
package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.tormevia.nmg.journey.map.core.MapCoreViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

suspend fun MapCoreViewEffect(
    viewModel: MapCoreViewModel,
    cameraPositionState: CameraPositionState,
    clusterManager: MutableState<ClusterManager<MyItem>?>
) {
    // Each call builds a new shared flow in the view model scope with no replay, so a value
    // emitted before collection starts is not delivered; upstream stays active five seconds after
    // the last subscriber leaves.
    viewModel.mapState.shareIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5_000L), 0).collect(
        CameraMoveCollector(
            cameraPositionState,
            clusterManager
        )
    )
}
