/*
 * Runs as a (View, Any) function when a video item is clicked and opens that item's detail. Both
 * kinds first finish the hosting Activity when the VideoDetailView is in full screen. Kind 0
 * passes the item to openVideoDetail as a one-element list. Any other kind first checks the
 * network: when offline it shows a long toast and stops, and otherwise it starts
 * VideosDetailActivity with the item's id and title as extras.
 */
package com.tormevia.nmg.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.tormevia.nmg.activity.openVideoDetail
import com.tormevia.nmg.activity.VideosDetailActivity
import com.tormevia.nmg.model.VideoData

class VideoItemClickHandler(
    private val view: VideoDetailView,
    private val kind: Int
) : (View, Any) -> Unit {

    override fun invoke(view: View, item: Any) {
        // Any item that is not a VideoData throws ClassCastException here.
        val data = item as VideoData
        when (kind) {
            0 -> with(this.view) {
                // The Activity is finished only when the VideoDetailView's context is an Activity;
                // otherwise the new screen simply opens on top.
                if (isFullScreen && context is Activity) {
                    (context as Activity).finish()
                }
                // Inside with, view refers to the clicked view parameter, not this.view. The
                // detail is therefore opened from the clicked view's context, while isFullScreen
                // and the Activity come from the VideoDetailView.
                openVideoDetail(
                    view.context,
                    data.id,
                    data.title,
                    arrayListOf(data),
                    false
                )
            }

            else -> with(this.view) {
                if (isFullScreen && context is Activity) {
                    (context as Activity).finish()
                }
                val ctx = view.context
                val id = data.id
                val title = data.title
                val cm =
                    ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active, and that case is handled
                // the same as a network that is not available.
                val info = cm.activeNetworkInfo
                if (info == null || !info.isAvailable) {
                    Toast.makeText(
                        ctx,
                        "\u5c1a\u672a\u9023\u63a5\u7db2\u7d61",
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                val intent = Intent(ctx, VideosDetailActivity::class.java)
                // The id and title travel as the detail_id and detail_title extras. No item list
                // is passed here, unlike the kind 0 path.
                intent.putExtra("detail_id", id)
                intent.putExtra("detail_title", title)
                ctx.startActivity(intent)
            }
        }
    }
}
