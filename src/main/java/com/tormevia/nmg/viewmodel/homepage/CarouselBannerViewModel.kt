/*
 * Loads carousel banner items into LiveData and rotates through them on the main thread.
 * getCarouselData posts the list and resets the index to 0. Once the list has been delivered,
 * scheduleNextSlide waits the current item's duration in seconds. Then updatedUnlockNextImage
 * advances the index and schedules again, so the two loop until an item has no positive duration.
 * Tracking calls go to a ClientTrackerImpl, and clicks go to the app's deep link handler.
 */
package com.tormevia.nmg.viewmodel.homepage

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.clienttracker.ClientTrackerImpl
import com.tormevia.nmg.utils.clienttracker.ClientTrackingListener
import com.tormevia.nmg.utils.interfaces.DeepLinkHandlerImpl
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView

import kotlinx.coroutines.launch

class CarouselBannerViewModel(
    val apiClient: RepositoryImp
): BaseViewModel(), ClientTrackingListener {

    private val appServices: DeepLinkHandlerImpl = NmgApplication.getInstance().deepLinkHandler
    private val clientTracker: ClientTrackingListener = ClientTrackerImpl()

    var pageName = "home"

    var bannerType: CarouselBannerView.Type = CarouselBannerView.Type.Home
    val bannerTypeLive  = MutableLiveData<Boolean>()
    val currentIndexLive  = MutableLiveData<Int>()
    val carouselItemsLive  = MutableLiveData<List<CarouselData>>()

    val mainHandler = Handler(Looper.getMainLooper())

    override fun onTrackingStart(data: ClientTrackingData?) {
        clientTracker.onTrackingStart(data)
    }
    override fun onTrackingStop(data: ClientTrackingData) {
        clientTracker.onTrackingStop(data)
    }

    fun getCarouselData() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            try {
                val result = apiClient.getCarouselData(1, null) as List<CarouselData>
                    carouselItemsLive.postValue(result)
                    currentIndexLive.postValue(0)
            }catch (e: Exception) {
                // On any failure the carousel gets an empty list, which also keeps
                // scheduleNextSlide from posting anything.
                carouselItemsLive.postValue(listOf())
            }
        }
    }

    fun onCarouselItemClick(data: CarouselData?, tag: String?, pageView: BaseViewModelFragment<*>) {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            appServices.handleCarouselBannerDataClick(data)
        }
    }

    fun scheduleNextSlide() {
        val nextSlide = {
            updatedUnlockNextImage()
        }
        // postValue is delivered later, so right after getCarouselData this may still read the old
        // or null list.
        val list = carouselItemsLive.getValue()
        if (!list.isNullOrEmpty()) {
            val currentIndex = currentIndexLive.getValue() ?: 0
            val duration = (list.getOrNull(currentIndex)?.duration ?: 0)
            // A missing index or a duration of 0 ends the rotation; a duration of 5 posts the next
            // slide after 5000 ms.
            if (duration > 0) {
                mainHandler.postDelayed({
                    nextSlide()
                }, duration * 1000L)
            }
        }
    }

    private fun updatedUnlockNextImage() {
        carouselItemsLive.getValue()?.let {items ->
            if (items.isEmpty()) return@let
            // Wraps around: with 3 items, index 2 becomes (2+1)%3 = 0.
            val nextIndex = ((currentIndexLive.getValue() ?: 0) + 1) % items.size
            currentIndexLive.setValue(nextIndex)
            scheduleNextSlide()
        }
    }

    override fun onCleared() {
        // Drops every pending slide callback, so the loop does not run after the ViewModel is
        // cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

}
