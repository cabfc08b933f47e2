/*
 * Holds one pin click: page, ItemType, and an optional name and coordinate string.
 */
package map.tracking

import com.tormevia.nmg.journey.map.tracking.`MapPinClick$ItemType` as ItemType

data class MapPinClick(
    val page: String,
    val itemType: ItemType,
    val itemName: String?,
    val coordinate: String?
)
