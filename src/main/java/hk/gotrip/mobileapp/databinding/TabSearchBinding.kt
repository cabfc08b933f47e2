/*
 * Binds the search screen, whose views cover three states: the hot section (keyword list, hot
 * tags, two ad slots and hot article rows), the results list, and the progress, loading, error and
 * retry views. bind resolves every view once from the inflated root, so switching between states
 * works on these fields and needs no new lookups.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.zhy.view.flowlayout.TagFlowLayout
import hk.gotrip.mobileapp.R

/** View binding of layout tab_search: the search box, the hot keywords and articles, and the result states. */
class TabSearchBinding(
    private val rootView: LinearLayout,
    val backButton: ImageView,
    val searchEdit: EditText,
    val cancelButton: TextView,
    val emptyView: View,
    val rvKeyword: RecyclerView,
    val hotTagLayout: TagFlowLayout,
    val firstAdView: AdManagerAdView,
    val hotArticleContainer: LinearLayout,
    val secondAdView: AdManagerAdView,
    val resultContainer: View,
    val rvResult: RecyclerView,
    val progressView: View,
    val loadingView: View,
    val errorView: View,
    val retryView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View): TabSearchBinding {
            // Several fields take ids with other names: emptyView from sv_search_hot,
            // resultContainer from fl_search_result, progressView from pb_search and loadingView
            // from pb_search_loading. The argument order must match the constructor's parameters,
            // or views land in the wrong fields.
            return TabSearchBinding(
                root as LinearLayout,
                root.findViewById(R.id.iv_search_back),
                root.findViewById(R.id.et_keyword),
                root.findViewById(R.id.tv_search_cancel),
                root.findViewById(R.id.sv_search_hot),
                root.findViewById(R.id.rv_keyword),
                root.findViewById(R.id.hot_tag_layout),
                root.findViewById(R.id.first_ad_view),
                root.findViewById(R.id.ll_hot_article),
                root.findViewById(R.id.second_ad_view),
                root.findViewById(R.id.fl_search_result),
                root.findViewById(R.id.rv_result),
                root.findViewById(R.id.pb_search),
                root.findViewById(R.id.pb_search_loading),
                root.findViewById(R.id.tv_search_error),
                root.findViewById(R.id.tv_search_retry),
            )
        }
    }
}
