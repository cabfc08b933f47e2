/*
 * Holds one article impression as mutable fields. It can render them as a readable log string or
 * pack them into an Android Bundle of string values.
 */
package com.tormevia.nmg.model

import android.os.Bundle
import com.tormevia.nmg.utils.interfaces.ImpressionEventLayoutMode

data class ArticleImpressionItem(
    var itemType: String,
    var itemName: String,
    var itemID: String,
    var position: Int,
    var layoutMode: ImpressionEventLayoutMode
) {
    fun description(): String {
        return "itemType: $itemType, itemName $itemName, itemID $itemID, postion $position, layoutMode $layoutMode"
    }

    /**
     * The bundle uses the key "Position" while the other keys are lowercase, so a position of 3 is
     * stored as the string "3". itemName is not included.
     */
    fun params(): Bundle {
        val bundle = Bundle()
        bundle.putString("item_type", itemType)
        bundle.putString("item_id", itemID)
        bundle.putString("layout_mode", layoutMode.rawValue)
        bundle.putString("Position", position.toString())
        return bundle
    }

}
