package com.tormevia.nmg.activity

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cj.CallbackHolder
import com.tormevia.nmg.viewmodel.BillingClientLifecycle

class SubscriptionRefreshCallback(private val layout: SwipeRefreshLayout,
                                  private val activity: SubscriptionHistoryActivity, private val kind: Int) :
    CallbackHolder {
    override fun invoke(args: Any?): Any {
        when (kind) {
            0 -> {
                val isRefreshing = args as Boolean
                layout.isRefreshing = isRefreshing
                // Both views are hidden during a refresh; they are not shown again here when
                // refreshing stops.
                if (isRefreshing) {
                    activity.emptyView.visibility = View.GONE
                    activity.recyclerView.visibility = View.GONE
                }
            }
            else -> {
                // Any status other than SUCCESS, null included, disables pull-to-refresh and shows
                // the empty view.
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
