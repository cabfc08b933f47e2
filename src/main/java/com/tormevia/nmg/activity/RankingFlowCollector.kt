/*
 * Feeds one of two flows into TagListActivity's list adapter. The mode is fixed by which public
 * constructor is used: the one-argument form collects news lists (mode 1), and the form with a
 * scope collects the ranking widget (mode 0). emit casts each value to the type for its mode, so a
 * value of the other type fails with a ClassCastException.
 */
package com.tormevia.nmg.activity

import android.util.Log
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.RankingWidgetDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RankingFlowCollector private constructor(val activity: TagListActivity, val mode: Int) :
    FlowCollector<Any?> {

    // collects the news list
    constructor(activity: TagListActivity) : this(activity, 1)

    // collects the ranking widget
    constructor(activity: TagListActivity, scope: CoroutineScope) : this(activity, 0)

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            val value = value as RankingWidgetDTO?
            Log.i(
                "RankView",
                "RankView#category=${activity.category},repeatOnLifecycle#${GsonUtils.toJson(value)}"
            )

            Log.i(
                "RankView",
                "RankView#category=${activity.category}#binding.recycleView.adapter=${activity.binding.recycleView.adapter}"
            )
            if (value != null) {
                // The widget is enabled only when status is true and the html is not blank. The
                // DTO is still stored, and full padding is still set, when status is true but the
                // html is only spaces.
                val enable = value!!.status && value!!.html.isNullOrBlank().not()
                Log.i("RankView", "RankView#category=${activity.category}#enable=$enable")
                activity.adapter.hasRankWidget = enable
                activity.adapter.rankAtTop = false
                activity.adapter.rankFullPadding = true
                activity.adapter.rankingWidget = (value!!)
            } else {
                // A null widget clears all four ranking fields on the adapter.
                Log.i("RankView", "RankView#category=${activity.category}#enable=else")
                activity.adapter.hasRankWidget = false
                activity.adapter.rankAtTop = false
                activity.adapter.rankFullPadding = false
                activity.adapter.rankingWidget = (null)
            }
            Log.i(
                "RankView",
                "RankView#category=${activity.category}#binding.recycleView.adapter=${activity.binding.recycleView.adapter}"
            )
        } else {
            val value = value as List<Any>?
            activity.binding.progressBar.visibility = View.GONE
            // A null list, an empty list or fewer than 20 items is taken as the last page and
            // turns the footer off. For example, 12 items removes it, while 20 items leaves it as
            // it was. Nothing here turns the footer back on.
            if (value == null || value.isEmpty()) {
                activity.adapter.hasFooter = false
            } else if (value.size < 20) {
                activity.adapter.hasFooter = false
            }
            // Items are added to the end of the existing list rather than replacing it. The whole
            // adapter is then refreshed. The progress bar above is hidden for every emission,
            // including null.
            value?.let {
                activity.newsList.addAll(it as List<NewsData>)
                activity.binding.recycleView.adapter?.notifyDataSetChanged()
            }
        }
    }
}
