package com.tormevia.nmg.fragment

import android.view.View
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.utils.TrackingManager

/**
 * A bubble of the home tab's bubble row: tracks the click with its 1-based position and the page
 * of the current category, then opens the bubble's tag list.
 */
class BubbleActionClickListener(val fragment: HomeTabsFragment, val position: Int, val bubble: Bubble) : View.OnClickListener {
    override fun onClick(v: View?) {
        val category = fragment.getCurrentCategoryName()
        // position is 0-based, so the first bubble reports 1; a null category sends null,
        // otherwise "/" plus the name.
        TrackingManager.instance.trackHotTopicClick(position + 1, bubble.name, category?.let { String.format("/%s", it) })
        // "bubble" is passed as the from value.
        openTagList(fragment.requireContext(), bubble.id, bubble.name, bubble.type, "bubble")
    }
}
