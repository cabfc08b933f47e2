/*
 * Hosts a YouTube player view inflated from item_youtube, registered as an observer of the
 * lifecycle passed in. The player view is found and checked once in the constructor. It is then
 * held in an ItemYoutubeBinding, which is how setYoutubeId reaches it.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ItemYoutubeBinding

class YoutubeView(val mContext: Context?, lifeCyle: Lifecycle) : FrameLayout(
    mContext, null
) {
  private val binding: ItemYoutubeBinding
  init {
      val rootView: View = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube, this, false)
      addView(rootView)
      val viewId: Int = R.id.youtube_player_view
      // A missing youtube_player_view child throws NullPointerException naming its resource, so
      // the failure comes at construction.
      val youtubeView = ViewBindings.findChildViewById<YouTubePlayerView>(
          rootView,
          viewId
      ) as YouTubePlayerView?
      if (youtubeView == null) {
          throw NullPointerException(
              "Missing required view with ID: ".plus(
                  rootView.getResources()
                      .getResourceName(viewId)
              )
          )
      }

      // The cast throws unless the root of item_youtube is a RelativeLayout.
      binding = ItemYoutubeBinding(rootView as RelativeLayout, youtubeView)

      // the player follows the given lifecycle
      lifeCyle.addObserver(youtubeView)
  }

  /** Cues the video with this id once the player is ready. */
  fun setYoutubeId(id: String) {
      binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
          override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
              // cueVideo prepares the video at 0 seconds without starting playback.
              youTubePlayer.cueVideo(id, 0f)
          }
      })
  }

}
