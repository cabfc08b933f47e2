/*
 * Binds the tag post list around any root view without a cast, so bind accepts whatever view the
 * layout's root is.
 */
package hk.gotrip.mobileapp.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of layout activity_tag_list: title bar, loading indicator and the post list. */
class ActivityTagListBinding(
    private val rootView: View,
    val titleBar: TitleBarBinding,
    val progressBar: ProgressBar,
    val recycleView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing id yields null, which the non-null constructor parameters reject, so the
         * layout needs title_bar, progressBar and recycleView.
         */
        @JvmStatic
        fun bind(view: View): ActivityTagListBinding = ActivityTagListBinding(
            view,
            TitleBarBinding.bind(view.findViewById(R.id.title_bar)),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.recycleView),
        )
    }
}
