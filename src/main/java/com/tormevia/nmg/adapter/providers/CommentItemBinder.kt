package com.tormevia.nmg.adapter.providers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i_2
import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.GlideRequests
import hk.gotrip.mobileapp.R

private class CommentItemBinder(
    private val provider: CommentProvider
) : (View, CommentInfo, Int) -> Unit {
    override fun invoke(itemView: View, itemData: CommentInfo, position: Int) {
        // Throws if the provider has no context, since the Glide call below asserts non-null.
        val context = provider.context()
        (Glide.with(context!!) as GlideRequests)
            .load(itemData.post_by.profile_picture)
            .X()
            .U()
            .z(i_2())
            .into(itemView.findViewById<ImageView>(R.id.iv_user_logo))
        // Safe calls skip a text view missing from this layout instead of throwing.
        itemView.findViewById<TextView>(R.id.tv_post_name)?.text = itemData.post_by.nickname
        itemView.findViewById<TextView>(R.id.tv_post_comment)?.text = itemData.message
        // The creation time is formatted by DateUtils before display.
        itemView.findViewById<TextView>(R.id.tv_post_time)?.text =
            DateUtils.dateFormat(itemData.created_at)
    }
}
