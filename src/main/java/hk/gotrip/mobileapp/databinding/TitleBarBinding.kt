package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of a tab's title bar (id title_bar): back and share buttons around the title. */
class TitleBarBinding(
    private val rootView: View,
    val rlBack: RelativeLayout,
    val rlShare: RelativeLayout,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The back button and the right-hand button under the names the sign-in screens read. */
    val ivLeft: RelativeLayout get() = rlBack
    /**
     * Each alias below returns one of the three constructor views, so several names share one
     * view; a click listener set through any name replaces one set through another.
     */
    val rlRightMenu: RelativeLayout get() = rlShare

    /** The same views under the names the account-deletion screens read. */
    val title: TextView get() = tvTitle
    val titleText: TextView get() = tvTitle
    val closeButton: RelativeLayout get() = rlBack
    val backLayout: RelativeLayout get() = rlBack
    val header: RelativeLayout get() = rlShare
    val rightLayout: RelativeLayout get() = rlShare

    /** The same views under the names the daldaTix profile screen reads. */
    val titleView: TextView get() = tvTitle
    val subtitleLayout: RelativeLayout get() = rlShare

    companion object {
        /**
         * bind looks each id up under view; a missing id throws here, since every field is
         * non-null.
         */
        @JvmStatic
        fun bind(view: View): TitleBarBinding = TitleBarBinding(
            view,
            view.findViewById(R.id.rl_back),
            view.findViewById(R.id.rl_share),
            view.findViewById(R.id.tv_title),
        )
    }
}
