package com.tormevia.nmg.viewmodel

import androidx.appcompat.widget.g4_2
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.clienttracker.ClientTracker
import com.tormevia.nmg.utils.clienttracker.ClientTrackerImpl
import com.tormevia.nmg.utils.interfaces.AdRepository
import dispatcher.DispatcherProviderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import landing.LandingEntry
import nativead.NativeAdClick
import viewbinding.AppContainer

class NewsViewModel(
    private val repository: MapCampaignApiService = RepositoryImp()
) : BaseHomeTabViewModel (
    repository,
    AppContainer.get().preferences(),
    g4_2.instance,
    LotameHelper.instance
){
    override fun getDispatcherProvider(): AdConfigProvider {
        return dispatchers
    }

    private val dispatchers: AdConfigProvider = DispatcherProviderImpl()
    private val adRepository:AdRepository= AppContainer.get().adRepository()
    private val analytics=g4_2.instance
    private val clientTracker: ClientTracker = ClientTrackerImpl()

    val self = this

    val newsFlow= MutableSharedFlow<NewsEntity>()

    val newsEvents = newsFlow


    val adFlow= MutableSharedFlow<NewsEntity>()
    val adEvents = adFlow

    private val clickFlow= MutableSharedFlow<NewsEntity>()
    val clickEvents2 = clickFlow


    var articleId:String?=null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            adFlow.emit(adRepository.loadNativeAd(1))
        }


        viewModelScope.launch(Dispatchers.IO) {
            adFlow.emit(adRepository.loadNativeAd(2))
        }


        viewModelScope.launch(Dispatchers.IO) {
            adFlow.emit(adRepository.loadNativeAd(3))
        }
    }



    override suspend fun loadPage(page: Int, pageSize: Int,categoryName:String, category:Int,offset:Int,sortOrder:Int,keywords:String,userType:String?) =
        articleId.let {
            if (it == null) (repository as RepositoryImp).getNews(page, pageSize,categoryName, category,offset,sortOrder,keywords,userType)
            else (repository as RepositoryImp).getPostsByWPCategory(page,it, pageSize,userType)
        }


    fun onClickNativeAd(landing:LandingEntry)
    {
        viewModelScope.launch(dispatchers.getAdConfig()){
            adRepository.openLanding(landing)
        }

    }


    fun trackNativeAdOnClick(nativeAd: NativeAdClick)
    {
        viewModelScope.launch(dispatchers.getAdConfig()) {
            adRepository.trackNativeAdClick(nativeAd)
        }
        val data= ClientTrackingData(ClientTrackerEntityType.NativeAd,itemId = nativeAd.itemId)
        clientTracker.onTrackingStop(data)
    }


}
