/*
 * Turns map tracking events into named analytics calls. The constructor's kind picks one event
 * class, and emit casts each collected value to that class, builds a Bundle of parameters and
 * passes it, with a fixed event name, to the view model's tracker. Most nullable fields are
 * replaced by "nil" or "guest" so their keys are always present, while the pin-click coordinate
 * key is left out when the coordinate is absent. A value of the wrong class for the chosen kind
 * fails the cast with a ClassCastException before anything is logged.
 */
package com.tormevia.nmg.journey.map.core

import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.FlowCollector
import map.tracking.MapCategoryClick
import map.tracking.MapCategoryListItemClick
import map.tracking.MapCategoryListingImpression
import map.tracking.MapClusterListingItemClick
import map.tracking.MapCoverClick
import map.tracking.MapCoverImpressionEvent
import map.tracking.MapPinClick
import map.tracking.MapPoiDetailImpression
import map.tracking.MapPoiDetailItemClick
import map.tracking.MapVotingButtonClick

/**
 * Logs map analytics events through the tracker.
 *
 * @param kind  selects which event type this collector handles.
 */
class MapAnalyticsEmitter(
    private val viewModel: MapCoreViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Each branch logs one event per emitted value. Kinds 0 through 8 have their own branches, and
     * any other kind, including negatives, falls to the category listing impression branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Cover click and cover impression use the fixed page "/map" instead of a page taken
            // from the event.
            0 -> {
                val event = value as MapCoverClick
                viewModel.tracker.logEvent(
                    "map_cover_click",
                    bundleOf(
                        "page" to "/map",
                        "landing_url" to event.landingUrl,
                    ),
                )
            }
            8 -> {
                val event = value as MapCoverImpressionEvent
                viewModel.tracker.logEvent(
                    "map_cover_impression",
                    bundleOf(
                        "page" to "/map",
                        "landing_url" to event.landingUrl,
                    ),
                )
            }
            5 -> {
                val event = value as MapPinClick
                // The coordinate key is added only when the event has one, so the bundle never holds
                // a null coordinate.
                viewModel.tracker.logEvent(
                    "map_pin_click",
                    bundleOf(
                        "page" to event.page,
                        "item_type" to event.itemType.value,
                        "item_name" to event.itemName,
                    ).apply { if (event.coordinate != null) putString("coordinate", event.coordinate) },
                )
            }
            // A missing category name is sent as the literal "nil", and the index is sent as its
            // decimal string, so index 3 becomes "3".
            6 -> {
                val event = value as MapClusterListingItemClick
                viewModel.tracker.logEvent(
                    "map_cluster_listing_item_click",
                    bundleOf(
                        "page" to event.page,
                        "category_name" to (event.categoryName ?: "nil"),
                        "item_name" to event.itemName,
                        "index" to event.index.toString(),
                    ),
                )
            }
            7 -> {
                val event = value as MapVotingButtonClick
                // Both a null and an empty email are logged as "guest", so this key never carries
                // an empty value.
                viewModel.tracker.logEvent(
                    "voting_button_click",
                    bundleOf(
                        "page" to event.page,
                        "item_name" to event.itemName,
                        "item_id" to event.itemId,
                        "email" to (event.email?.takeIf { it.isNotEmpty() } ?: "guest"),
                    ),
                )
            }
            // Unlike the cluster listing branch, the category name is passed as it is, with no
            // "nil" fallback.
            3 -> {
                val event = value as MapCategoryListItemClick
                viewModel.tracker.logEvent(
                    "map_category_listing_item_click",
                    bundleOf(
                        "page" to event.page,
                        "category_name" to event.categoryName,
                        "item_name" to event.itemName,
                        "index" to event.index.toString(),
                    ),
                )
            }
            // This event takes its page from the event's route, and all three nullable text fields
            // fall back to "nil".
            4 -> {
                val event = value as MapPoiDetailItemClick
                viewModel.tracker.logEvent(
                    "map_poi_detail_item_click",
                    bundleOf(
                        "page" to event.route,
                        "category_name" to (event.categoryName ?: "nil"),
                        "item_name" to (event.itemName ?: "nil"),
                        "title" to (event.title ?: "nil"),
                    ),
                )
            }
            2 -> {
                val event = value as MapCategoryClick
                viewModel.tracker.logEvent(
                    "map_category_click",
                    bundleOf(
                        "page" to "/map",
                        "category_name" to event.categoryName,
                    ),
                )
            }
            1 -> {
                val event = value as MapPoiDetailImpression
                // The category id is turned into text first, so a null id and an empty text both
                // take the shorter path.
                val categoryId = event.categoryId?.toString()
                // For example, categoryId 12 with poi "abc" gives "/map/categorylist/12/poi/abc",
                // while a null id gives "/map/poi/abc".
                val page = if (!categoryId.isNullOrEmpty()) {
                    "/map/categorylist/$categoryId" + "/poi/" + event.poi
                } else {
                    "/map/poi/" + event.poi
                }
                viewModel.tracker.logEvent(
                    "map_poi_detail_impression",
                    bundleOf(
                        "page" to page,
                        "item_name" to event.itemName,
                        "category_name" to (event.categoryName ?: "nil"),
                    ),
                )
            }
            else -> {
                // Kind 9 and every other unlisted value end up here, so each kind logs some event.
                val event = value as MapCategoryListingImpression
                viewModel.tracker.logEvent(
                    "map_category_listing_impression",
                    bundleOf(
                        "page" to event.page,
                        "category_name" to event.categoryName,
                    ),
                )
            }
        }
    }
}
