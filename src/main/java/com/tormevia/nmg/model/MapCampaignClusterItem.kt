/*
 * Represents one marker for the Google Maps clustering library. The ClusterItem overrides expose
 * the position, title, snippet and z-index, which are fixed at construction. The mutable fields
 * hold display and selection state that callers may change. toPoint turns the position into a
 * Point2 for geometry code.
 */
package com.tormevia.nmg.model

import app.geometry.Point2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.quatavia.mobile.design.widgets.mapcampaign.MapCampaignThemes
import com.tormevia.nmg.journey.map.core.CampaignListHolder
import hk.gotrip.mobileapp.R

class MapCampaignClusterItem(
    var id: Int? = null,
    var cover: String? = null,
    var name: String? = null,
    var address: String? = null,
    var iconType: MapCampaignClusterItemIconType = MapCampaignClusterItemIconType.DRAWABLE,
    var icon: MapCampaignThemes? = null,
    var iconDrawableIdUnselected: MapCampaignClusterItemIcon,
    var iconDrawableIdSelected: MapCampaignClusterItemIcon,
    var themeColor: String? = null,
    var selected: Boolean = false,
    var campaignId: Int = 0,
    var campaignListId: Int = 0,
    var campaignListIds: List<CampaignListHolder>? = arrayListOf(),
    private val latLng: LatLng,
    private val title: String? = null,
    private val snippet: String? = null,
    private val zIndex: Float? = null
) : ClusterItem {
    /**
     * Both the clustering library and toPoint read this position, and it cannot change after
     * construction.
     */
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? {
        return title
    }

    override fun getSnippet(): String? {
        return snippet
    }

    override fun getZIndex(): Float? {
        return zIndex
    }

    /**
     * Gives the same drawable for every item, whatever iconType, icon, selected or themeColor
     * hold.
     */
    val drawableId: Int
        get() {
            return R.drawable.bitmap_map_search_food_pin
        }
}

/**
 * Latitude becomes the first coordinate and longitude the second, so a position at (22.3, 114.2)
 * gives Point2(22.3, 114.2).
 */
fun MapCampaignClusterItem.toPoint() : Point2{
  return Point2(position.latitude,position.longitude)
}
