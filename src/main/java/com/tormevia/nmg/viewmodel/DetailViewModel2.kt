/*
 * Starts an in-app link request in viewModelScope. The coroutine runs in the context that the
 * overridden dispatchers provider returns from getRemoteConfig, and it passes this view model, the
 * URL and the source to inAppLinkBlock.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import coroutine.DispatcherProviderImpl
import kotlinx.coroutines.launch

class DetailViewModel2 : BaseViewModel() {

    val apiService: MapCampaignApiService = RepositoryImp()

    /**
     * Overrides the base class provider, and getInAppLink takes its launch context from here.
     */
    override val dispatchers: AdConfigProvider = DispatcherProviderImpl()
    val self = this
    val loading = MutableLiveData<Boolean>(false)
    private val cache = mutableMapOf<String, Any>()
    val result = MutableLiveData<Any>()
    fun getInAppLink(url: String, source: String) {
        viewModelScope.launch(dispatchers.getRemoteConfig()) {
            this.inAppLinkBlock(this@DetailViewModel2, url, source)
        }
    }
}
