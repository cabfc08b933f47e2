/*
 * Ignores the Unit trigger and wraps an id-and-name pair in a TVDetailRoute built with 1, returned
 * as a ShareableItem.
 */
package com.tormevia.nmg.journey.tv.list

import com.tormevia.nmg.journey.tv.detail.TVDetailRoute
import com.tormevia.nmg.utils.ShareableItem

internal class TVListViewModelScreenViewMapper : suspend (Unit, Pair<String, String>) -> ShareableItem {

    override suspend operator fun invoke(unit: Unit, pair: Pair<String, String>): ShareableItem = TVDetailRoute(pair, 1)
}
