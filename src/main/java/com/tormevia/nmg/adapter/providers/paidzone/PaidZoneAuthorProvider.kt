/*
 * Fills one columnist cell in the author strip with a round avatar loaded by Glide and the author
 * name. A tap hands the Columnist itself to the shared action handler.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import android.widget.ImageView
import android.widget.TextView
import app.holder.TypedViewProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.columnist.Columnist
import hk.gotrip.mobileapp.R

class PaidZoneAuthorProvider(val onColumnistClick: MagazineActionHandler) : TypedViewProvider<Columnist>() {
    override fun convert(holder: BaseViewHolder, any: Columnist) {
        val columnist = any as Columnist
        val ivCover: ImageView = holder.itemView.findViewById(R.id.iv_cover)
        val tvName: TextView = holder.itemView.findViewById(R.id.tv_name)
        Glide.with(holder.itemView.context)
                .load(columnist.authorAvatar)
                .transform(CircleCrop())
                .into(ivCover)
        tvName.text = columnist.authorName
        // The listener is reset per bind, so recycled cells report the columnist they currently
        // show.
        holder.itemView.setOnClickListener { onColumnistClick.invoke(columnist) }
    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_author
}
