package hk.gotrip.mobileapp.databinding

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/** View binding of layout tab_consume: the page's progress bar and its web view. */
class TabConsumeBinding(
    private val rootView: LinearLayout,
    val progressBar: ProgressBar,
    val webView: WebView,
) : ViewBinding {
    /**
     * Exposed as View. progressBar and webView are stored as passed and are not checked against
     * rootView.
     */
    override fun getRoot(): View = rootView
}
