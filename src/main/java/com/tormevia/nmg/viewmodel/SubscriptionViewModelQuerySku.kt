/*
 * Gets the subscription products from the repository and hands them to the application's billing
 * lifecycle to query SKU details. loading stays true for the whole call and is cleared in finally,
 * even when the call fails.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import com.tormevia.nmg.NmgApplication

fun SubscriptionViewModel.querySku() = launchUI {
    loading.value = true
    try {
        repository.getSubscriptionProducts().let {
            Log.d("BillingLifecycle","querySku2 $it")
            NmgApplication.getInstance().billingLifecycle!!.querySkuDetails(it)
        }
    }catch (ex: Exception) {
        errorMessage.value = ""
    } finally {
        loading.value = false
    }
}
