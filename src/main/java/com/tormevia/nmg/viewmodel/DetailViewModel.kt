/*
 * Starts an in-app link request by launching a coroutine in viewModelScope. The coroutine hands
 * this view model, the URL and the source to getInAppLink11.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class DetailViewModel : BaseViewModel() {
    val apiService: MapCampaignApiService = RepositoryImp()
    fun getInAppLink(url: String, source: String) {
        // Dispatchers.IO keeps the getInAppLink11 call off the main thread, and viewModelScope
        // cancels the coroutine when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            getInAppLink11(this@DetailViewModel, url, source)
        }
    }

    val tag = "DetailViewModel"
    val result = MutableLiveData<Any>()
    val cache = LinkedHashMap<String, Any>()
    var job: Job? = null
    var activityRef: WeakReference<Any>? = null
    private val flow = MutableSharedFlow<Any>()

}
