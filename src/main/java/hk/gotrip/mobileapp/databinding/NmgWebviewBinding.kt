/*
 * Inflates the web page layout without a parent and binds its nested title bar through
 * TitleBarBinding.bind. Callers get the web view, the progress bar and the loading overlay from
 * one object.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout nmg_webview: the web page under its title bar, its progress bar and loading view. */
class NmgWebviewBinding(
    private val rootView: RelativeLayout,
    val titleBar: TitleBarBinding,
    val webView: WebView,
    val progressBar: ProgressBar,
    val loading: RelativeLayout,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NmgWebviewBinding {
            // With a null parent, the root's own layout_ attributes are not applied until it is
            // added to a container, and nothing is attached here.
            val root = inflater.inflate(R.layout.nmg_webview, null, false) as RelativeLayout
            return NmgWebviewBinding(
                root,
                TitleBarBinding.bind(root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.web_view),
                root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.loading),
            )
        }
    }
}
