package rl

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout tab_magazine: the magazine grid under its title bar (header). */
class TabMagazineBinding(
    private val rootView: ConstraintLayout,
    val header: Header,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /** The title bar: its back button is rl_back. */
    class Header(val root: RelativeLayout, val backButton: RelativeLayout)

    companion object {
        @JvmStatic
        fun bind(view: View): TabMagazineBinding {
            // rl_back is looked up inside the header only; a missing header makes the next line
            // throw NullPointerException.
            val header = view.findViewById<RelativeLayout>(R.id.header)
            return TabMagazineBinding(view as ConstraintLayout, Header(header, header.findViewById(R.id.rl_back)))
        }
    }
}
