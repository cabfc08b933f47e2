package datasource

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.NewsListAdapter

/**
 * The playlist source behind VideoDetailView (VideosDetailActivity): it fills the playlist adapter
 * and reloads or switches the playlist.
 */
interface VideoController {
    fun bind(adapter: NewsListAdapter, layout: SwipeRefreshLayout)

    fun loadPlaylist(position: Int)

    fun shouldReload(position: Int): Boolean

    fun reset()

    fun reload()
}
