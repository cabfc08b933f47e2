/*
 * Serves pages for a pager, taking the page count and data from activity.newsDetails. Each holder
 * wraps a full-size NewsDetailView tied to the activity's lifecycle, and binding records the view
 * by position.
 */
package com.tormevia.nmg.activity.newsdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.widget.NewsDetailView
import com.tormevia.nmg.widget.ItemViewHolder

class NewsDetailPagerAdapter(val activity: NewsDetailActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val pageViews = mutableMapOf<Int, NewsDetailView>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(NewsDetailView(activity, activity.lifecycle).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun getItemCount(): Int = activity.newsDetails.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as NewsDetailView
        view.bind(activity.newsDetails[position], position)
        // Entries are never removed, so a recycled view can also stay under its earlier position
        // key.
        pageViews[position] = view
    }
}
