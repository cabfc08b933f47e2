package hk.gotrip.mobileapp.databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout tab_daldatix: the title bar with its go button, the progress bar and the web view. */
class TabDaldatixBinding(
    private val rootView: LinearLayout,
    val daldatixGo: Button,
    val progressWeb: ProgressBar,
    val titleBar: ConstraintLayout,
    val webView: WebView,
) : ViewBinding {
    /**
     * Exposed as View. titleBar is a bare ConstraintLayout here, with daldatixGo as a separate
     * field.
     */
    override fun getRoot(): View = rootView
}
