package com.tormevia.nmg.viewmodel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.sendPurchaseReceipt
import com.tormevia.nmg.utils.launchInGlobalScope
import org.greenrobot.eventbus.EventBus

/**
 * The store's answer to a purchase (the billing client's PurchasesUpdatedListener): each purchased subscription's
 * receipt goes to the server (emags/products/receipts); once the server keeps it, it is the user's subscription and
 * the screens hear SubscriptionSuccessEvent. pendingActions reports each step.
 */
fun BillingClientLifecycle.handlePurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
    when (billingResult.responseCode) {
        // A null list counts as empty. Pending purchases are skipped, so no receipt is sent for
        // them.
        BillingClient.BillingResponseCode.OK -> purchases.orEmpty()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { uploadReceipt(it) }
        BillingClient.BillingResponseCode.USER_CANCELED -> pendingActions.postValue(BillingClientLifecycle.PurchaseCallbackState.CANCELLED)
        else -> pendingActions.postValue(BillingClientLifecycle.PurchaseCallbackState.PURCHASED_FAILED)
    }
}

private fun BillingClientLifecycle.uploadReceipt(purchase: Purchase) = launchInGlobalScope {
    // PURCHASED is replaced at once by UPLOADING, so an observer may see only the later value.
    pendingActions.value = BillingClientLifecycle.PurchaseCallbackState.PURCHASED
    pendingActions.value = BillingClientLifecycle.PurchaseCallbackState.UPLOADING
    // Any exception, such as a network failure, counts as not kept. Only status 1 counts as kept.
    val kept = try {
        // Only the purchase's first product id is sent.
        RepositoryImp().sendPurchaseReceipt(purchase.purchaseToken, purchase.products.first()).status == 1
    } catch (ex: Exception) {
        false
    }
    if (kept) {
        // The token is stored before the success state and event, so their listeners already see
        // it.
        subscription.token = purchase.purchaseToken
        pendingActions.value = BillingClientLifecycle.PurchaseCallbackState.UPLOADING_SUCCESS
        EventBus.getDefault().post(NmgMessageEvent.SubscriptionSuccessEvent())
    } else {
        pendingActions.value = BillingClientLifecycle.PurchaseCallbackState.UPLOADING_FAILED
    }
}
