/*
 * Holds the subscription screen's UI state as LiveData: a loading flag, an error message, the
 * chosen index and a pending value. It also holds a repository that querySku uses.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.model.subscrpition.SkuDetail

class SubscriptionViewModel : BaseViewModel() {
    val repository = RepositoryImp()

    /**
     * This runs when the view model is built, so billingLifecycle must already be set on the
     * application instance or the !! throws.
     */
    val skus: LiveData<List<SkuDetail>> = NmgApplication.getInstance().billingLifecycle!!.skusWithSkuDetails.map {
            return@map emptyList()
        }

    val loading = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<String>()
    val selectedIndex = MutableLiveData<Int>(0)
    val pending = MutableLiveData<Any?>(null)

    fun selectIndex(v: Int) {
        selectedIndex.value = v
    }
}
