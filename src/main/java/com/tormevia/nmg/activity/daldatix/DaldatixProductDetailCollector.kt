/*
 * Collects several flows for the product detail screen, with caseIndex choosing what each emitted
 * value updates. Cases 0 to 2 feed the news list, the refresh spinner and the progress bar. Case 3
 * opens a confirm dialog whose answer goes to DaldatixProductDialogCallback. Case 4 shows a submit
 * result alert, and any other index scrolls the list to a DaldatixIndex. Each case casts the value
 * to its expected type, so a mismatched value throws.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.activity.dialog.ActionDialogFragment
import com.tormevia.nmg.activity.DialogClickListener
import app.adapter.NewsDetailAdapter
import com.tormevia.nmg.viewmodel.daldatix.DaldatixIndex
import kotlinx.coroutines.flow.FlowCollector

class DaldatixProductDetailCollector(
    private val activity: DaldatixProductDetailActivity,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // binding views: loading is the progress bar, mSwipeRefresh the refresh layout, recyclerView
        // the content list
        when (caseIndex) {
            0 -> {
                // The adapter is cast without a check, so it must be a NewsDetailAdapter or this
                // throws.
                activity.mBinding.apply {
                    @Suppress("UNCHECKED_CAST")
                    val news = value as List<Nothing>
                    (recyclerView.adapter as NewsDetailAdapter).setList(news)
                }

            }

            1 -> {
                activity.mBinding.apply {
                    val retrieve = value as Boolean
                    mSwipeRefresh.isRefreshing = retrieve
                    // Once a refresh finishes the layout is disabled, so it only shows the
                    // spinner and is never pulled.
                    if (!retrieve)
                        mSwipeRefresh.isEnabled = false
                }
            }

            2 -> {
                activity.mBinding.apply {
                    // GONE rather than INVISIBLE, so the hidden progress bar takes no layout
                    // space.
                    if (value as Boolean)
                        loading.visibility = View.VISIBLE
                    else
                        loading.visibility = View.GONE
                }
            }

            3 ->{
                // Only true opens the dialog; false does nothing.
                if (value as Boolean) {
                    val transaction = activity.supportFragmentManager?.beginTransaction()
                    val dialog = ActionDialogFragment()
                    val callback = DaldatixProductDialogCallback(activity)
                    // The dialog's Boolean answer picks the callback method: true calls onConfirm,
                    // false calls onDismiss.
                    dialog.action = { confirmed -> if (confirmed) callback.onConfirm() else callback.onDismiss() }
                    transaction?.add(dialog, "alert")
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, though it may then be missing after a restore.
                    transaction?.commitAllowingStateLoss()
                }
                Unit
            }

            4 ->{
                // 0 shows no alert, 1 shows the success text, and any other value, such as 2 or
                // -1, shows the failure text.
                val result = value as Int
                if (result != 0) {
                    AlertDialog.Builder(activity).apply {
                        when (result) {
                            1 -> {
                                setMessage("提交成功，請留意最新試用活動消息！")
                            }

                            else -> {
                                setMessage("提交失敗，請稍候重試。")
                            }
                        }
                        setPositiveButton(
                            "好的",
                            DialogClickListener(2)
                        )
                        // Dismissing the dialog, by button or otherwise, goes to
                        // DaldatixProductDismissListener.
                        setOnDismissListener(
                            DaldatixProductDismissListener(
                                activity
                            )
                        )
                    }.create().show()
                }
                Unit
            }

            else -> {
                // A null index is ignored; otherwise the list jumps, without animation, to
                // item.index.
                val item = value as DaldatixIndex?
                item?.let {
                    activity.mBinding.apply {
                        recyclerView.scrollToPosition(it.index)
                    }
                }
            }
        }
    }
}
