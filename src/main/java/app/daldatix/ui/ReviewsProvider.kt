/*
 * Binds the reviews row, view type 29, from a NewsArticleVModel. When there are related reviews,
 * it sets the headings and lists them through DaldatixSectionAdapter with the review cell layout.
 * Pagination is bound whenever the model has it, even if the review list is empty, which differs
 * from OtherReviewsProvider. The pagination listeners use kinds 0 to 3, kept apart from the 4 to 7
 * used by the other-reviews row.
 */
package app.daldatix.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.setClickListenerWithExtras
import app.article.DaldatixSectionAdapter
import hk.gotrip.mobileapp.R

class ReviewsProvider : BaseItemProvider<Any>() {

    override val layoutId: Int get() {
        return R.layout.layout_daldatix_pagination_list
    }

    override val itemViewType: Int get() {
        return 29
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val data = item as NewsArticleVModel
        if (!data.relatedReviewList.isEmpty()) {
            helper.itemView.findViewById<TextView>(R.id.textZh).text = "美評心得"
            helper.itemView.findViewById<TextView>(R.id.textEn).text = "Reviews"
            helper.itemView.findViewById<RecyclerView>(R.id.recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(helper.itemView.context)
                // The adapter gets its own copy of the related review list.
                it.adapter = DaldatixSectionAdapter(
                    R.layout.layout_daldatix_review_item_cell,
                    2,
                    ArrayList(data.relatedReviewList)
                )
                // Removing the existing decoration keeps one spacing decoration per rebind, with
                // no stacking.
                if (it.itemDecorationCount > 0) {
                    it.removeItemDecorationAt(0)
                }
                it.addItemDecoration(SpacingItemDecoration(8), 0)
            }
        }
        // This runs outside the empty check, so pagination is wired even when there are no reviews
        // to list.
        val pagination = data.pagination
        if (pagination != null) {
            // The zero-based currentPage is shown plus one, so 2 displays as "3".
            helper.itemView.findViewById<TextView>(R.id.tvPage).text =
                (pagination.currentPage + 1).toString()
            helper.itemView.findViewById<LinearLayout>(R.id.llPagination).visibility =
                if (pagination.totalPage == 0) View.GONE else View.VISIBLE
            // Kinds 0 to 3 map to first, last, next and previous.
            helper.itemView.findViewById<View>(R.id.ivFirstPage).setClickListenerWithExtras(PaginationClickListener(pagination, 0), null)
            helper.itemView.findViewById<View>(R.id.ivLastPage).setClickListenerWithExtras(PaginationClickListener(pagination, 1), null)
            helper.itemView.findViewById<View>(R.id.ivNextPage).setClickListenerWithExtras(PaginationClickListener(pagination, 2), null)
            helper.itemView.findViewById<View>(R.id.ivPrePage).setClickListenerWithExtras(PaginationClickListener(pagination, 3), null)
        }
    }
}
