/*
 * A click handler whose type picks one of three actions: 0 opens the search page with the current
 * text and logs a click, 1 sends a restart notice to the ad core and updates the end screen, and
 * any other value switches the player to the source at the clicked view's index. viewModel and
 * stateView are cast according to type, so each must hold the matching class.
 */
package app.search

import ads.InputConnection
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import cn.jzvd.JzvdStd
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.viewmodel.homepage.HomePageSearchViewModel
import com.tormevia.nmg.widget.homepage.search.HomePageSearchView
import org.greenrobot.eventbus.EventBus
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.components.player.EndScreen

class SearchClickListener(val viewModel: Any?, val stateView: ViewGroup?, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // A null search text becomes an empty term, so the event and the log always get a
                // string.
                val searchTerm = (viewModel as HomePageSearchViewModel).searchText.d() as String? ?: ""
                ((stateView as HomePageSearchView).listener as HomeTabFragment).javaClass
                EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(searchTerm, false))
                t_2.M(g4_2.i, "homepage_search_click", t_2.n("search_term", searchTerm), null, 4)
            }
            1 -> {
                val inputConnection = viewModel as InputConnection
                val screen = stateView as EndScreen
                (inputConnection.adCore as AdCore).h.c(AdCore.f("notifyPlayerRestartIntent()"))
                screen.c()
            }
            else -> {
                val std = viewModel as JzvdStd
                // The clicked view must be non-null and tagged with an Int index into the data
                // source.
                val index = view!!.tag as Int
                val dataSource = std.c
                dataSource.currentIndex = index
                // The playback position is read before the source is reassigned and q() is called.
                val currentPositionWhenPlaying = std.currentPositionWhenPlaying
                std.c = dataSource
                std.g = currentPositionWhenPlaying
                std.q()
                std.z0.setText(dataSource.title as String?)
                val clarityView = std.G0
                val current = std.c
                // The label shows the key at the new index, converted to a string.
                clarityView.setText(current.keyAt(current.currentIndex).toString())
                // Highlight the selected entry, reset the others.
                val group = stateView as LinearLayout
                var i = 0
                while (i < group.childCount) {
                    // Compares against the index just set, so with index 2 the third child turns
                    // red and the rest turn white.
                    if (i == std.c.currentIndex) {
                        (group.getChildAt(i) as TextView).setTextColor(Color.parseColor("#fff85959"))
                    } else {
                        (group.getChildAt(i) as TextView).setTextColor(Color.parseColor("#ffffff"))
                    }
                    i++
                }
                std.H0?.dismiss()
            }
        }
    }
}
