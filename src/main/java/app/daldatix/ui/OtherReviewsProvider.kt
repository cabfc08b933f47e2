/*
 * Binds the "other reviews" row, view type 30, from a NewsArticleVModel. It sets the two headings,
 * lists the other comments through DetailAdapter in a vertical RecyclerView, and wires the
 * pagination controls. The provider passes itself to DetailAdapter, and ReviewDialogClickListener
 * reads its fragmentManager to show a review dialog, so a null manager means those clicks do
 * nothing. The pagination listeners use kinds 4 to 7, while ReviewsProvider uses 0 to 3 on the
 * same layout.
 */
package app.daldatix.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.activity.DetailAdapter
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.setClickListenerWithExtras
import hk.gotrip.mobileapp.R

class OtherReviewsProvider(val fragmentManager: FragmentManager?) : BaseItemProvider<Any>() {

    override val layoutId: Int get() {
        return R.layout.layout_daldatix_pagination_list
    }

    override val itemViewType: Int get() {
        return 30
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val data = item as NewsArticleVModel
        // When the other comment list is empty, nothing in the row is set, including the
        // pagination.
        if (!data.otherCommentList.isEmpty()) {
            helper.itemView.findViewById<TextView>(R.id.textZh).text = "其他評論"
            helper.itemView.findViewById<TextView>(R.id.textEn).text = "Others Reviews"
            helper.itemView.findViewById<RecyclerView>(R.id.recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(helper.itemView.context)
                // The adapter gets its own copy of the list.
                it.adapter = DetailAdapter(this, ArrayList(data.otherCommentList))
                // The old decoration is removed first so that each rebind keeps a single spacing
                // decoration instead of stacking them.
                if (it.itemDecorationCount > 0) {
                    it.removeItemDecorationAt(0)
                }
                it.addItemDecoration(SpacingItemDecoration(9), 0)
            }
            val pagination = data.pagination
            if (pagination != null) {
                // currentPage starts at zero, so page 0 is shown as "1".
                helper.itemView.findViewById<TextView>(R.id.tvPage).text =
                    (pagination.currentPage + 1).toString()
                helper.itemView.findViewById<LinearLayout>(R.id.llPagination).visibility =
                    if (pagination.totalPage == 0) View.GONE else View.VISIBLE
                // Kinds 4 to 7 map to first, last, next and previous.
                helper.itemView.findViewById<View>(R.id.ivFirstPage).setClickListenerWithExtras(PaginationClickListener(pagination, 4), null)
                helper.itemView.findViewById<View>(R.id.ivLastPage).setClickListenerWithExtras(PaginationClickListener(pagination, 5), null)
                helper.itemView.findViewById<View>(R.id.ivNextPage).setClickListenerWithExtras(PaginationClickListener(pagination, 6), null)
                helper.itemView.findViewById<View>(R.id.ivPrePage).setClickListenerWithExtras(PaginationClickListener(pagination, 7), null)
            }
        }
    }
}
