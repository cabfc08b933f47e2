/*
 * Handles the clicks on the video detail screen, with the action code picking the behaviour. One
 * code starts a VideoDetailActionTask on the screen's view model, and two others close the screen.
 * One of these also posts an OpenCollectPage event on the default EventBus. Another reloads the
 * content, and any other code shares the first video in the list.
 */
package com.tormevia.nmg.activity

import android.view.View
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.viewmodel.VideoDetailListViewModel
import org.greenrobot.eventbus.EventBus

class VideosDetailClickHandler(val activity: VideosDetailActivity, val action: Int) : View.OnClickListener {
    companion object {
        const val LAUNCH_TASK_CLICK = 0
        const val LOGO_CLICK = 1
        const val LOGO_COLLECT_ICON_CLICK = 2
        const val RELOAD_CLICK = 3
    }

    override fun onClick(view: View?) {
        val host = this.activity
        when (action) {
            LAUNCH_TASK_CLICK -> {
                (host.viewModel as VideoDetailListViewModel).launch(VideoDetailActionTask(host))
            }
            LOGO_CLICK -> {
                host.finish()
            }
            LOGO_COLLECT_ICON_CLICK -> {
                // The activity is asked to finish before the event is posted, so the collect page
                // is requested while this screen is closing.
                host.finish()
                EventBus.getDefault().post(NmgMessageEvent.OpenCollectPage())
            }
            RELOAD_CLICK -> {
                host.reloadContent()
            }
            else -> {
                // Precondition: items must be non-empty, since index 0 throws on an empty list. A
                // null universal_url is shared as an empty string, and the route path identifies
                // where the share came from.
                val item = host.items[0]
                val linkUrl = item.universal_url ?: ""
                val paidArticleTitle = item.title
                AppUtils.sharedUniversalUrl(
                        host,
                        linkUrl,
                        paidArticleTitle,
                        item.id.toString(),
                        item.share_title,
                        CommonUtils.buildVideoPath(item),
                        host.routePath
                )
            }
        }
    }
}
