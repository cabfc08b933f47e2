package com.tormevia.nmg.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.x_2
import bindingutil.ChildViewFinder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import hk.gotrip.mobileapp.R
import widgetbinding.YoutubeViewBinding

/**
 * Inflates item_youtube and hands the player view to lifeCyle.
 */
class YoutubeView(val mContext: Context?, lifeCyle: x_2) : FrameLayout(
    mContext, null
) {
  private val binding: YoutubeViewBinding
  init {
      // attachToRoot false keeps the return value as the layout root for the RelativeLayout cast
      // below.
      val rootView: View = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube, this, false)
      addView(rootView)
      val viewId: Int = R.id.youtube_player_view
      val youtubeView = ChildViewFinder.findChildViewById(
          rootView,
          viewId
      ) as YouTubePlayerView?
      if (youtubeView == null) {
          // Fails at construction when the layout lacks the player id.
          throw NullPointerException(
              "Missing required view with ID: ".plus(
                  rootView.getResources()
                      .getResourceName(viewId)
              )
          )
      }

      // The layout root must be a RelativeLayout or this throws ClassCastException.
      binding = YoutubeViewBinding(6, rootView as RelativeLayout, youtubeView)

      // the player follows the given lifecycle
      lifeCyle.a(youtubeView)
  }

}
