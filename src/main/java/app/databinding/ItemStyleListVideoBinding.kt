package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout item_style_list_video: a video row's thumbnail, title, playlist and date, or its ad. */
class ItemStyleListVideoBinding(
    private val rootView: View,
    val adContainer: RelativeLayout,
    val thumbnailLayout: View,
    val thumbnail: ImageView,
    val titleText: TextView,
    val playlistName: TextView,
    val dateText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The same views under the names that ItemStyleListVideo.bindListRow (TagListItemHandler's kind 1, moved) reads.
    val contentLayout get() = thumbnailLayout
    val ivThumbnail get() = thumbnail
    val tvTitle get() = titleText
    val tvPlaylistName get() = playlistName
    val tvDate get() = dateText

    companion object {
        /**
         * findViewById returns null for an absent id. Because the parameters are non-null Kotlin
         * types, bind then throws at once rather than failing later at first use.
         */
        fun bind(root: View) = ItemStyleListVideoBinding(
            root,
            root.findViewById(R.id.rl_ad_view),
            root.findViewById(R.id.thumbnail_layout),
            root.findViewById(R.id.iv_thumbnail),
            root.findViewById(R.id.tv_title),
            root.findViewById(R.id.tv_playlist_name),
            root.findViewById(R.id.tv_date),
        )
    }
}
