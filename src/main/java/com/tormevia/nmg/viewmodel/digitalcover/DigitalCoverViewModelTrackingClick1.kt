/*
 * Builds click-analytics data from the cover in didClickState: the same Bundle keys as
 * trackingAppear plus a ClientTrackingData record, both returned every time.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import android.os.Bundle
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData

internal fun DigitalCoverViewModel.trackingClick(layoutMode: String): Pair<Bundle, ClientTrackingData> {
    val bundle = Bundle().apply {
        putString("item_type", "digital_cover")
        putString("item_id", "nil")
        putString("item_name", (didClickState.value)?.gaTitle)
        putString("layout_mode", layoutMode)
        putString("Position", "nil")
    }
    // entityId is the string "null" when no cover is loaded, since toString runs on a null id.
    val trackingData = ClientTrackingData(
        entityType = ClientTrackerEntityType.DigitalCover,
        entityId = (didClickState.value)?.id.toString()
    )
    return Pair(bundle, trackingData)
}
