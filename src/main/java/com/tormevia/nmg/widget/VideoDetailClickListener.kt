/*
 * Handles clicks on several controls of VideoDetailView, with kind choosing the action. Kinds 0
 * and 1 read the current item from videoController and open a video detail screen, or, for kind 0
 * in full screen, the item's playlist. Kind 2 hides the error view and posts an event asking for
 * the detail data to be refreshed. Any other kind releases the controller and resets the player.
 * Clicks that need data do nothing when there is no controller or no current item.
 */
package com.tormevia.nmg.widget

import android.view.View
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.model.NmgMessageEvent
import helper.ArrayHelper
import org.greenrobot.eventbus.EventBus

class VideoDetailClickListener(
    private val view: VideoDetailView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> with(view) {
                // In full screen the click opens the current item's playlist. Otherwise it opens
                // the item's detail with true as the last argument, where kind 1 passes false.
                if (isFullScreen) {
                    val data = videoController?.currentData() ?: return
                    openPlaylist(data.playlist_id, data.playlist_name)
                } else {
                    val data = videoController?.currentData() ?: return
                    ActivityNavigator.openVideoDetail(
                        this.context,
                        data.id,
                        data.title,
                        ArrayHelper.wrapList(data),
                        true
                    )
                }
            }

            1 -> with(view) {
                // Kind 1 ignores clicks while in full screen.
                if (!isFullScreen) {
                    val data = videoController?.currentData() ?: return
                    val listOf = ArrayHelper.wrapList(data)
                    val flag = false
                    ActivityNavigator.openVideoDetail(
                        this.context,
                        data.id,
                        data.title,
                        listOf,
                        flag
                    )
                }
            }

            2 -> with(view) {
                binding.errorView.visibility = View.GONE
                // The continue view is shown again only when showPlayButton is set, while the
                // error view is hidden either way.
                if (showPlayButton) {
                    binding.continueView.visibility = View.VISIBLE
                }
                // The refresh is requested through EventBus, so whichever subscriber handles
                // refreshDetailData reloads the data.
                EventBus.getDefault().post(NmgMessageEvent.refreshDetailData())
            }

            else -> with(view) {
                // release runs before resetPlayer. With a null controller, release is skipped, but
                // the reset and the hiding of loadingView still run.
                videoController?.release()
                resetPlayer()
                binding.loadingView.visibility = View.GONE
            }
        }
    }
}
