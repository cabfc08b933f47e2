/*
 * Animates the map camera toward each map cluster a flow emits, then tells any pending cluster
 * callback that the animation has finished. Each emission passes through emit into
 * animateToCluster. Because both animate calls suspend, the callback only runs after the
 * suspending animate call returns. The camera state and the callback slot are held as Compose
 * state, so their current values are read on every emission.
 */
package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import clustering.ClusterCallback
import clustering.MapCluster
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.tormevia.nmg.model.MapCampaignClusterItem
import kotlinx.coroutines.flow.FlowCollector

class CameraMoveCollector(
    private val cameraState: State<CameraPositionState>,
    private val pendingCallback: MutableState<ClusterCallback?>
) : FlowCollector<MapCluster<MapCampaignClusterItem>> {

    override suspend fun emit(value: MapCluster<MapCampaignClusterItem>) {
        animateToCluster(value)
    }

    /**
     * At zoom 15 or above the camera fits every item in a 200 px padded box; at zoom 12 it
     * animates to the cluster centre at zoom 14. Both take 500 ms.
     */
    private suspend fun animateToCluster(cluster: MapCluster<MapCampaignClusterItem>) {
        // Close in: fit all items of the cluster; otherwise zoom in two levels on it
        if (cameraState.value.position.zoom >= 15f) {
            val boundsBuilder = LatLngBounds.builder()
            cluster.items.forEach { item ->
                boundsBuilder.include(item.position)
            }
            cameraState.value.animate(
                CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200),
                500
            )
        } else {
            cameraState.value.animate(
                CameraUpdateFactory.newLatLngZoom(
                    cluster.position,
                    cameraState.value.position.zoom + 2
                ),
                500
            )
        }
        // The slot is read only now, so a callback set during the animation is notified. When it
        // is null nothing happens, and an exception from animate skips this line.
        pendingCallback.value?.onAnimationFinished()
    }
}
