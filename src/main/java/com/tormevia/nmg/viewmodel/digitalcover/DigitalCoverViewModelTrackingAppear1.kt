/*
 * Builds appear-analytics data from the cover in didClickState: an event Bundle plus a
 * ClientTrackingData record when visible, else Bundle.EMPTY and null so callers can skip logging.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import android.os.Bundle
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData

internal fun DigitalCoverViewModel.trackingAppear(visible: Boolean, layoutMode: String): Pair<Bundle, ClientTrackingData?> {
    return if (visible) {
        val bundle = Bundle().apply {
            putString("item_type", "digital_cover")
            putString("item_id", "nil")
            // Stays null when no cover has been loaded yet.
            putString("item_name", (didClickState.value)?.gaTitle)
            putString("layout_mode", layoutMode)
            putString("Position", "nil")
        }
        // With no cover loaded, entityId becomes the string "null", because toString is called on
        // the null result of ?.id.
        val trackingData = ClientTrackingData(
            entityType = ClientTrackerEntityType.DigitalCover,
            entityId = (didClickState.value)?.id.toString()
        )
        Pair(bundle, trackingData)
    } else {
        Pair(Bundle.EMPTY, null)
    }
}
