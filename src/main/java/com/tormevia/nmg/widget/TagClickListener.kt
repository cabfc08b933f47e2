/*
 * Handles a tap on a tag by opening TagListActivity for the category's id and name with the "tag"
 * type, using the owning ItemNews's context, and then posting HomePageInteracted; onCategoryClick
 * does these two steps in the reverse order.
 */
package com.tormevia.nmg.widget

import android.view.View

import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent

import org.greenrobot.eventbus.EventBus

class TagClickListener(private val itemNews: ItemNews) : (View, CategoryData) -> Unit {
    override fun invoke(view: View, itemData: CategoryData) {
        TagListActivity.start(
            itemNews.getMContext(),
            itemData.id,
            itemData.name,
            "tag"
        )
        EventBus.getDefault().post(
            NmgMessageEvent.HomePageInteracted()
        )
    }
}
