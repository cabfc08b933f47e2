/*
 * Applies subscription history updates to the history screen, with kind fixing what the argument
 * means. It can be a refreshing flag, the history rows, a show-footer flag or the billing client
 * setup result. A successful setup enables pull-to-refresh and asks the view model to refresh. Any
 * other setup result disables the pull and leaves only the empty view.
 */
package com.tormevia.nmg.activity

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import functions.CallbackHolder
import com.tormevia.nmg.model.subscrpition.HistoryWrapper
import com.tormevia.nmg.widget.LoadingFooter
import com.tormevia.nmg.viewmodel.BillingClientLifecycle

class SubscriptionRefreshCallback(private val layout: SwipeRefreshLayout,
                                  private val activity: SubscriptionHistoryActivity, private val kind: Int,
                                  private val footer: LoadingFooter? = null) :
    CallbackHolder {
    override fun invoke(args: Any?): Unit {
        when (kind) {
            0 -> {
                // While loading, both the list and the empty view are hidden. Kind 2 decides which
                // of them comes back once rows arrive.
                val isRefreshing = args as Boolean
                layout.isRefreshing = isRefreshing
                if (isRefreshing) {
                    activity.emptyView.visibility = View.GONE
                    activity.recyclerView.visibility = View.GONE
                }
            }
            // The list's rows (moved here from the shared UiUpdateCallback, where it was kind 4)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = args as List<HistoryWrapper>
                val isEmpty = list.isEmpty()
                // An empty list shows the empty view. The adapter still receives the empty list,
                // so old rows are cleared.
                if (isEmpty) {
                    activity.emptyView.visibility = View.VISIBLE
                    activity.recyclerView.visibility = View.GONE
                } else {
                    activity.emptyView.visibility = View.GONE
                    activity.recyclerView.visibility = View.VISIBLE
                }
                activity.adapter.setList(list)
            }
            // The load-more footer (moved here from the shared MultiActionHandler, where it was kind 7)
            3 -> {
                if (args as Boolean) {
                    // hasFooterLayout is checked first, so repeated flags never add the footer
                    // twice or remove a missing one. A footer must be passed for this kind, or the
                    // !! throws.
                    if (!activity.adapter.hasFooterLayout()) activity.adapter.addFooterView(footer!!)
                } else if (activity.adapter.hasFooterLayout()) {
                    activity.adapter.removeFooterView(footer!!)
                }
            }
            else -> {
                // Kind 1 and every kind other than 0, 2 and 3 land here. A null or non-SUCCESS
                // status disables the swipe gesture.
                val status = args as BillingClientLifecycle.ClientSetup?
                if(status === BillingClientLifecycle.ClientSetup.SUCCESS){
                    layout.isEnabled = true
                    activity.mViewModel.refresh()
                }else{
                    layout.isEnabled = false
                    activity.emptyView.visibility = View.VISIBLE
                    activity.recyclerView.visibility = View.GONE
                }
            }
        }
        return Unit
    }
}
