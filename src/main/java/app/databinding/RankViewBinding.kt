package app.databinding

import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout rank_view: the ranking widget's web view. */
class RankViewBinding(
    private val rootView: View,
    val webView: WebView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Throws at construction if the layout has no rank_web_view, because webView is non-null.
         */
        fun bind(root: View) = RankViewBinding(root, root.findViewById(R.id.rank_web_view))
    }
}
