package com.tormevia.nmg.activity.newsdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.widget.NewsDetailView
import com.tormevia.nmg.widget.ItemViewHolder

class NewsDetailPagerAdapter(val activity: NewsDetailActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val pageViews = mutableMapOf<Int, NewsDetailView>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(NewsDetailView(activity, activity.lifecycle).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun getItemCount(): Int = activity.newsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the page at the initial position receives the initial fragment; every other page
        // binds with null.
        val lastKnownFragment = if (position == activity.initialPosition) activity.initialFragment else null
        val view = holder.itemView as NewsDetailView
        view.bind(activity.newsList[position] as NewsDetail, activity.source, lastKnownFragment, activity.extras)
        // Views are keyed by position and overwritten on rebind, so an entry may point at a view
        // recycled for another page.
        pageViews[position] = view
    }
}
