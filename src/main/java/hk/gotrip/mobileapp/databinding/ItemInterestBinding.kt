package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of layout item_interest, a single TextView that is both the root and the interest's name. */
class ItemInterestBinding(private val rootView: TextView, val titleView: TextView) : ViewBinding {
    /**
     * rootView and titleView are separate parameters, and nothing here checks that they are one
     * view.
     */
    override fun getRoot(): View = rootView
}
