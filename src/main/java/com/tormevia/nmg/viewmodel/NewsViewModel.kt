/*
 * A home tab ViewModel that serves news pages to BaseHomeTabViewModel through loadPage. It picks
 * between general news and posts by WP category depending on whether articleId is set. At
 * construction it starts three native ad loads and emits each result on adFlow. Click handlers
 * pass landing opens and click tracking to the ad repository, and they close client tracking for
 * the clicked item.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.clienttracker.ClientTrackingListener
import com.tormevia.nmg.utils.clienttracker.ClientTrackerImpl
import com.tormevia.nmg.utils.interfaces.AdRepository
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.NewsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ads.LandingEntry
import nativead.NativeAdClick
import tv.melsadex.NativeAdStandIn

class NewsViewModel(
    private val repository: MapCampaignApiService = RepositoryImp()
) : BaseHomeTabViewModel (
    repository,
    NmgApplication.instance!!.appPreferences(),
    TrackingManager.instance,
    LotameHelper.instance
){
    override val dispatcherProvider: AdConfigProvider
        get() = dispatchers

    private val dispatchers: AdConfigProvider = DispatcherProviderImpl()
    private val adRepository:AdRepository= NativeAdStandIn()
    private val analytics=TrackingManager.instance
    private val clientTracker: ClientTrackingListener = ClientTrackerImpl()

    val self = this

    val newsFlow= MutableSharedFlow<NewsData?>()

    val newsEvents = newsFlow


    val adFlow= MutableSharedFlow<NewsData?>()
    val adEvents = adFlow

    private val clickFlow= MutableSharedFlow<NewsData?>()
    val clickEvents2 = clickFlow


    var articleId:String?=null

    /**
     * The three loads run concurrently, so their emissions can reach adFlow in any order. adFlow
     * has no replay, so a result emitted before anything collects it is lost.
     */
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



    /**
     * With articleId null, every filter goes to getNews. Otherwise getPostsByWPCategory gets
     * articleId as its second argument and ignores categoryName, category, offset, sortOrder and
     * keywords. Both branches cast repository to RepositoryImp, which throws ClassCastException
     * for any other MapCampaignApiService passed in.
     */
    override suspend fun loadPage(page: Int, pageSize: Int,categoryName:String?, category:Int,offset:Int,sortOrder:Int,keywords:String?,userType:String?) =
        articleId.let {
            if (it == null) (repository as RepositoryImp).getNews(page, pageSize,categoryName, category,offset,sortOrder,keywords,userType)
            else (repository as RepositoryImp).getPostsByWPCategory(page,it, pageSize,userType)
        }


    fun onClickNativeAd(landing:LandingEntry)
    {
        // Runs on the context returned by dispatchers.getAdConfig().
        viewModelScope.launch(dispatchers.getAdConfig()){
            adRepository.openLanding(landing)
        }

    }


    fun trackNativeAdOnClick(nativeAd: NativeAdClick)
    {
        viewModelScope.launch(dispatchers.getAdConfig()) {
            adRepository.trackNativeAdClick(nativeAd)
        }
        // onTrackingStop is called right away on the calling thread, without waiting for the
        // click-tracking coroutine started above.
        val data= ClientTrackingData(ClientTrackerEntityType.NativeAd,entityId = nativeAd.itemId)
        clientTracker.onTrackingStop(data)
    }


}
