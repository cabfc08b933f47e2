/*
 * Adds each item batch from the view model's map events to the map's cluster manager.
 */
package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.MutableState
import com.google.maps.android.clustering.ClusterManager
import com.tormevia.nmg.journey.map.core.MapCoreViewModel

suspend fun MapCoreViewEffect(viewModel: MapCoreViewModel,
clusterManager: MutableState<ClusterManager<MyItem>?>)
{
    viewModel.mapEvents.collect {
        // A batch that arrives while the manager is null is skipped.
        clusterManager.value?.addItems(it)
    }
}
