/*
 * Collector for the review detail screen. Case 0 loads the emitted list into the
 * ArticleContentAdapter. Any other index sets the refresh spinner. After a refresh ends, it also
 * turns pull-to-refresh off. Both binding views are cast on use, so their types must match or emit
 * throws.
 */
package com.tormevia.nmg.activity.daldatix

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.adapter.ArticleContentAdapter
import kotlinx.coroutines.flow.FlowCollector

class DaldatixReviewDetailCollector(
    private val activity: DaldatixReviewDetailActivity,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // binding views: d is the refresh layout, e the content list
        when (caseIndex) {
            0 ->{
                @Suppress("UNCHECKED_CAST")
                val news = (value as List<Nothing>)
                activity.mBinding.apply {
                    ((e as RecyclerView).adapter as ArticleContentAdapter).setList(news)
                }
                Unit
            }


            else ->{
                activity.mBinding.apply {
                    val retrieve = (value as Boolean)
                    (d as SwipeRefreshLayout).isRefreshing = retrieve
                    // After the first false the layout stays disabled, so the user cannot pull to
                    // refresh again, while a later true still shows the spinner.
                    if (!retrieve)
                        (d as SwipeRefreshLayout).isEnabled = false
                }
                Unit
            }


        }
    }
}
