package com.tormevia.nmg.journey.map.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import clustering.MapCluster
import com.google.android.gms.maps.model.LatLngBounds
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantListViewMode
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.journey.map.tracking.MapPinClick
import com.tormevia.nmg.journey.map.tracking.MapVotingClick
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.toPoint
import di.appComponent
import kotlin.reflect.v_2
import kotlinx.coroutines.launch

class MapCoreViewModel : ViewModel() {

    fun onClusterClick(cluster: MapCluster<MapCampaignClusterItem>) {
        viewModelScope.launch {
            val builder = LatLngBounds.builder()
            cluster.items.forEach {
                println("cluster=${it.name}, ${it.position}")
                builder.include(it.position)
            }
            val focusPoints = cluster.items.map { it.toPoint() }
            // The distance between the two farthest items decides below whether this click opens a
            // list instead of only refocusing.
            val (p1, p2, distance) = distanceCalculator.findDiameter(focusPoints)
            println("p1=$p1, p2=$p2, distance=$distance")

            // The two farthest items of the cluster lie practically on one point
            val samePoint = distance <= 0.0001
            // The selection is cleared and the cluster click emitted for every cluster, before the
            // early return, so spread-out clusters still reach collectors.
            selectedMapItem.emit(null)
            clusterClicks.emit(cluster)
            // Only clusters whose items practically share one point go on to tracking and the
            // restaurant list.
            if (!samePoint) return@launch

            val category = selectedMarker()?.campaignId?.toString()
            // A null or empty campaign id falls back to "/map"; campaign 12 gives
            // "/map/categorylist/12".
            val url = if (!category.isNullOrEmpty()) "/map/categorylist/$category" else "/map"

            mapPinClicks.emit(
                MapPinClick(
                    page = url,
                    itemType = MapPinClick.ItemType.CLUSTER,
                    actionUrl = "",
                    latLng = v_2.o(cluster.position),
                )
            )

            val restaurants = cluster.items.map { ClusterRestaurantItem(it) }
            // The view mode is emitted before the sheet type and list, so the sheet opens in PART
            // mode.
            restaurantListViewMode.emit(MapCampaignRestaurantListViewMode.PART)
            // The list sheet is inserted at index 0, which puts it in front of any sheets already
            // stacked.
            bottomSheetStack.add(0, MapBottomSheetType.RestaurantList)
            mapBottomSheetType.emit(MapBottomSheetType.RestaurantList)
            clusterRestaurantList.emit(ClusterRestaurantList(restaurants))
        }
    }

    fun onClickVotingButton() {
        viewModelScope.launch {
            val selectedMarker = selectedMarker()
            // With no selected marker the category is empty, so the POI path without a category is
            // used.
            val category = selectedMarker?.campaignId?.toString().orEmpty()
            val poiId = markerChoosePoi.value?.id?.toString().orEmpty()
            val poiName = markerChoosePoi.value?.title.orEmpty()

            val url = if (category.isEmpty()) {
                "/map/poi/$poiId"
            } else {
                "/map/categorylist/$category/poi/$poiId"
            }
            // The token is read at click time, so each emitted click carries the current value.
            val bearer = NmgApplication.appComponent.preferences.accessToken
            votingButtonClicks.emit(
                MapVotingClick(
                    url,
                    poiName,
                    poiId,
                    bearer
                )
            )
        }
    }

    fun onClusterButtonClick(enabled: Boolean) {
        viewModelScope.launch {
            clusterButtonEnabled.emit(enabled)
        }
    }
}
