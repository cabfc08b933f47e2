/*
 * Binds one paid-zone video tile from a NewsData. It loads the cover from mainImage() with Glide,
 * shows the title, and shows a crown badge only for subscription items. A tap passes the bound
 * item to the MagazineActionHandler.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.isSubscription
import com.tormevia.nmg.model.mainImage
import hk.gotrip.mobileapp.R
import app.holder.TypedViewProvider

class PaidZoneVideoProvider(private val onClickItem: MagazineActionHandler) : TypedViewProvider<NewsData>() {

    override val layoutId: Int
        get() = R.layout.item_paid_zone_video

    override fun convert(holder: BaseViewHolder, item: NewsData) {
        holder.itemView.apply {
            Glide.with(context)
                .load(item.mainImage())
                .into(findViewById<ImageView>(R.id.iv_cover))
            val tvDuration = findViewById<View>(R.id.tv_duration)
            // The duration label is hidden on every bind, whatever the item holds.
            tvDuration.visibility = View.GONE
            findViewById<TextView>(R.id.tv_content).text = item.title
            val ivCrownLogo = findViewById<View>(R.id.iv_crown_logo)
            // Visibility is set in both branches, so a recycled tile that showed the badge loses
            // it when it binds a non-subscription item.
            ivCrownLogo.visibility = if (item.isSubscription()) View.VISIBLE else View.GONE
            // The lambda captures this bind's item, so a reused view reports the item it currently
            // shows.
            setOnClickListener {
                onClickItem.invoke(item)
            }
        }
    }
}
