/*
 * Inflates the share sheet and gives callers its close button, ad slot, preview and share button
 * through one object, so a fragment wires them without its own id lookups. The companion's inflate
 * builds the binding; the constructor takes the views in the order it declares them.
 */
package hk.gotrip.mobileapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import hk.gotrip.mobileapp.R

/** View binding of layout fragment_news_detail_share: the share sheet's close button, its ad, the article's preview (sharePreview) and its share button. */
class FragmentNewsDetailShareBinding(
    private val rootView: LinearLayout,
    val button: Button,
    val ivClose: ImageView,
    val publisherAdView: AdManagerAdView,
    val sharePreview: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewsDetailShareBinding {
            // The cast assumes the result is the layout's LinearLayout root; any other view type
            // throws ClassCastException here.
            val root = inflater.inflate(R.layout.fragment_news_detail_share, parent, attachToParent) as LinearLayout
            return FragmentNewsDetailShareBinding(
                root,
                root.findViewById(R.id.button),
                root.findViewById(R.id.iv_close),
                root.findViewById(R.id.publisherAdView),
                root.findViewById(R.id.share_preview),
            )
        }
    }
}
