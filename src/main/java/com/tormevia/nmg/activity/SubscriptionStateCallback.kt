/*
 * Applies subscription screen updates, with kind fixing what the value means. It can be a purchase
 * state, the plan list, a progress flag, a message, the selected card index, the billing setup
 * result or, for any other kind, a plan query error. The plan list path fills up to three prebuilt
 * cards in subscriptionContainer and gives every price label the same width, worked out from the
 * widest title. The message, setup-failure and error paths hide the container and show messageView
 * instead. Only setup success reaches beyond the views, by calling querySku on the view model.
 */
package com.tormevia.nmg.activity

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.tormevia.nmg.model.subscrpition.SkuDetail
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.viewmodel.BillingClientLifecycle
import com.tormevia.nmg.viewmodel.querySku
import functions.CallbackHolder
import hk.gotrip.mobileapp.R

class SubscriptionStateCallback(private val activity: SubscriptionActivity, private val kind: Int) :
    CallbackHolder {

    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                // Null and any state not listed fall to the else branch and are only logged.
                // PURCHASED shows the progress overlay, while INTERRUPT and CANCELLED hide it.
                val state = value as BillingClientLifecycle.PurchaseCallbackState?
                when (state) {
                    BillingClientLifecycle.PurchaseCallbackState.PURCHASED_FAILED -> {
                        // Nothing to update here
                    }
                    BillingClientLifecycle.PurchaseCallbackState.PURCHASED -> {
                        activity.binding.progressContainer.visibility = View.VISIBLE
                    }
                    BillingClientLifecycle.PurchaseCallbackState.INTERRUPT -> {
                        activity.binding.progressContainer.visibility = View.GONE
                        ToastUtils.showShort("請求異常")
                    }
                    BillingClientLifecycle.PurchaseCallbackState.CANCELLED -> {
                        activity.binding.progressContainer.visibility = View.GONE
                    }
                    else -> logMessage("Not implement to handle $state")
                }
            }
            1 -> { // SKU query result
                @Suppress("UNCHECKED_CAST")
                val skuDetailsList = value as List<SkuDetail>
                // Show at most three plans
                val skuList = if (skuDetailsList.size > 3) skuDetailsList.subList(0, 3) else skuDetailsList
                if (skuList.isEmpty()) {
                    activity.binding.subscriptionContainer.visibility = View.GONE
                    activity.binding.messageView.visibility = View.VISIBLE
                    activity.binding.messageView.text = "订阅列表为空"
                } else {
                    activity.binding.messageView.visibility = View.GONE
                    activity.binding.subscriptionContainer.visibility = View.VISIBLE

                    val view = activity.findViewById<LinearLayout>(R.id.subscriptionList)
                    // Measuring with a zero (unspecified) spec gives the list's natural width,
                    // before the cards are filled in.
                    view.measure(0, 0)

                    // Every title shares one row with its price. The price gets what is left after
                    // 16dp and the widest title, so a 300px list at density 2 with a 100px widest
                    // title gives a price width of 300 - 32 - 100 = 168.
                    val bottomSpace = view.measuredWidth - AppUtils.dpToPx(16f).toInt()
                    val textView = TextView(activity)

                    // Widest plan title at the card text size
                    var maxWidth = 0
                    for (skuDetails in skuList) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        val title = skuDetails.title.substringBefore("(")
                        maxWidth = maxOf(maxWidth, textView.paint.measureText(title).toInt())
                    }
                    val priceWidth = bottomSpace - maxWidth

                    skuList.forEachIndexed { index, skuDetails ->
                        val subView = activity.binding.subscriptionContainer.getChildAt(index)
                            .apply { visibility = View.VISIBLE }
                        subView.findViewById<TextView>(R.id.title).text = skuDetails.title.substringBefore("(")
                        subView.findViewById<TextView>(R.id.more_info).text = skuDetails.subtitle
                        subView.findViewById<TextView>(R.id.price).run {
                            text = skuDetails.price + "/月"
                            // All price labels get the same width, so the prices line up across
                            // cards.
                            layoutParams.width = priceWidth
                        }
                    }

                    ((skuList.size) until (activity.binding.subscriptionContainer.childCount)).forEach { index ->
                        activity.binding.subscriptionContainer.getChildAt(index).visibility = View.INVISIBLE
                    }
                }
            }
            2 -> {
                val isShow = value as Boolean
                if (isShow) {
                    activity.binding.progressContainer.visibility = View.VISIBLE
                } else {
                    activity.binding.progressContainer.visibility = View.GONE
                }
            }
            3 -> {
                // A null or empty string only hides the message. It does not bring the plan
                // container back.
                val stringId = value as String?
                if (!TextUtils.isEmpty(stringId)) {
                    activity.binding.messageView.visibility = View.VISIBLE
                    activity.binding.messageView.text = stringId
                    activity.binding.subscriptionContainer.visibility = View.GONE
                } else {
                    activity.binding.messageView.visibility = View.GONE
                }
            }
            4 -> {
                // A null index leaves every card unselected. Each card's check icon and border
                // background are set on every call, so the previous selection is always cleared.
                val selectedIndex = value as Int?
                for (i in 0 until activity.binding.subscriptionContainer.childCount) {
                    val selected = selectedIndex != null && i == selectedIndex
                    val itemView = activity.binding.subscriptionContainer.getChildAt(i)
                    itemView.findViewById<ImageView>(R.id.ic_check).isSelected = selected
                    val background = when (selected) {
                        true -> ContextCompat.getDrawable(activity, R.drawable.bg_subscription_card_selected)
                        else -> ContextCompat.getDrawable(activity, R.drawable.bg_subscription_card)
                    }
                    itemView.findViewById<ConstraintLayout>(R.id.body).findViewById<View>(R.id.border)
                        .background = background
                }
            }
            5 -> {
                when (value as BillingClientLifecycle.ClientSetup?) {
                    // Success starts the plan query. A null or any other status changes nothing.
                    BillingClientLifecycle.ClientSetup.SUCCESS -> activity.viewModel.querySku()
                    BillingClientLifecycle.ClientSetup.FAIL -> {
                        activity.binding.subscriptionContainer.visibility = View.GONE
                        activity.binding.messageView.visibility = View.VISIBLE
                        activity.binding.messageView.text = activity.getString(R.string.get_subscription_plans_error)
                    }
                    else -> {}
                }
            }
            else -> { // SKU query error
                // The cast only checks the value's type. Every error code shows the same message,
                // and a value of another type throws ClassCastException.
                value as BillingClientLifecycle.SKUQueryErrorCode?
                activity.binding.subscriptionContainer.visibility = View.GONE
                activity.binding.messageView.visibility = View.VISIBLE
                activity.binding.messageView.text = activity.getString(R.string.get_subscription_plans_error)
            }
        }
        return Unit
    }

}
