/*
 * Builds a Bundle of tags for a page position when kind is 0, and dismisses the activity's popup
 * for any other kind. When the article's category is null, the bundle stays empty.
 */
package com.tormevia.nmg.activity.newsdetail

import android.os.Bundle
import callback.CallbackHolder
import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpContent
import com.tormevia.nmg.model.NewsDetail
import java.util.ArrayList

class TagListBundler(val activity: NewsDetailActivity, val kind: Int): CallbackHolder {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val position = value as Int
                val bundle = Bundle()
                // Out-of-range positions yield an empty bundle rather than throwing.
                if (position >= 0 && position < activity.newsList.size) {
                    val category = (activity.newsList[position] as NewsDetail).category
                    if (category != null) {
                        // The category is copied into a new ArrayList because
                        // putParcelableArrayList accepts only that type.
                        bundle.putParcelableArrayList("tag_list", ArrayList(category))
                    }
                }
                return bundle
            }
            else -> {
                (value as InAppPopUpContent)
                activity.popupHelper.controller.dismiss()
                return Unit
            }
        }
    }
}
