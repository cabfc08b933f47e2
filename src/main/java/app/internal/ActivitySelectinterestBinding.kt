/*
 * Inflates activity_selectinterest and looks up the views that SelectInterestActivity uses. The
 * header's title, title row and header row are grouped into InterestTitleBinding, and getRoot
 * returns the inflated view.
 */
package app.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout activity_selectinterest, with the views SelectInterestActivity reads. */
class ActivitySelectinterestBinding(
    private val rootView: View,
    val interestTitle: InterestTitleBinding,
    val gridInterestContent: GridView,
    val btnSubmit: View,
    val btnSubmitContainer: View,
    val tvContinue: View,
    val llTurnOnNotification: View,
    val rlPushNotificationContinue: View,
    val openLayout: View,
    val progressLoading: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The included header: its title and the title and header rows the screen hides. */
    class InterestTitleBinding(val title: TextView, val titleContainer: View, val headerContainer: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySelectinterestBinding {
            // No parent is given, so the root's layout parameters from the XML are not applied
            // during inflation.
            val view = inflater.inflate(R.layout.activity_selectinterest, null, false)
            // Each lookup is passed to a non-null parameter, so a view missing from the layout
            // throws here at construction rather than later. The header views are found from the
            // same root.
            return ActivitySelectinterestBinding(
                view,
                InterestTitleBinding(view.findViewById(R.id.tv_interest), view.findViewById(R.id.title_container),
                    view.findViewById(R.id.header_container)),
                view.findViewById(R.id.grid_interest_content),
                view.findViewById(R.id.btn_submit),
                view.findViewById(R.id.btn_submit_container),
                view.findViewById(R.id.tv_continue),
                view.findViewById(R.id.ll_turn_on_notification),
                view.findViewById(R.id.rl_push_notification_continue),
                view.findViewById(R.id.open_layout),
                view.findViewById(R.id.progress_loading),
            )
        }
    }
}
