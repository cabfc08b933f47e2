package hk.gotrip.mobileapp.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_search_hot: a hot article's rank and title. */
class ItemSearchHotBinding(
    private val rootView: ConstraintLayout,
    val rankText: AppCompatTextView,
    val titleText: AppCompatTextView,
) : ViewBinding {
    /**
     * Exposed as View. The constructor does not check that rankText and titleText sit under
     * rootView.
     */
    override fun getRoot(): View = rootView
}
