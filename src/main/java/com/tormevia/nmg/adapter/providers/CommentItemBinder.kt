/*
 * Fills one comment row: Glide loads the poster's profile picture, cropped to a circle, into the
 * logo view, and the nickname, message and relative posting time go into text views.
 */
package com.tormevia.nmg.adapter.providers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.utils.DateUtils.toRelativeTime
import app.article.NewsArticleProvider
import hk.gotrip.mobileapp.R

class CommentItemBinder(
    private val provider: NewsArticleProvider
) : (View, Any, Int) -> Unit {
    override fun invoke(itemView: View, item: Any, position: Int) {
        // The item must be a CommentInfo, or this cast throws ClassCastException.
        val itemData = item as CommentInfo
        val context = provider.context
        Glide.with(context)
            .load(itemData.post_by.profile_picture)
            .circleCrop()
            .into(itemView.findViewById<ImageView>(R.id.iv_user_logo))
        // The safe calls skip any text view the row lacks.
        itemView.findViewById<TextView>(R.id.tv_post_name)?.text = itemData.post_by.nickname
        itemView.findViewById<TextView>(R.id.tv_post_comment)?.text = itemData.message
        itemView.findViewById<TextView>(R.id.tv_post_time)?.text =
            itemData.created_at.toRelativeTime()
    }
}
