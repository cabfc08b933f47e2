/*
 * Builds the paid-zone screen as a list of section wrappers, fed by a subscription check and four
 * fetches run one after another. fetchAllData runs the check, then loads columnists, tagged
 * articles, tagged videos and magazines into this view model's own lists through
 * safeFetchDataList. After each step and when the job ends, publishContent rebuilds contentList
 * from those lists. loadingState drives the loading indicator, fetchJob keeps a second call from
 * starting while one is active, and refresh cancels the running job before starting a forced one.
 */
package com.tormevia.nmg.viewmodel.paidzone

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.tormevia.nmg.NmgApplication

import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.UserInfo
import com.tormevia.nmg.model.columnist.Columnist
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneArticleListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneAuthorListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneBannerWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneVideoListWrapper
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.getTagNews
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.viewmodel.BaseViewModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

class PaidZoneViewModel : BaseViewModel(0) {
    val apiService = RepositoryImp()
    val contentList = MutableLiveData<List<Any>>(emptyList())
    val loadingState = MutableLiveData<Boolean>(false)
    val loading: MutableLiveData<Boolean> = loadingState
    val subscribedState = MutableLiveData<Boolean?>(null)
    /**
     * Null until the first check finishes; mapped so that both null and false read as false.
     */
    val subscribedLiveData: LiveData<Boolean> = subscribedState.map { it == true }

    val loader = MutableLiveData<Int>()
    var fetchJob: Job? = null

    val banner = PaidZoneBannerWrapper(true)
    val authors = ArrayList<Columnist>()
    val articles = ArrayList<NewsData>()
    val videos = ArrayList<NewsData>()
    val magazines = ArrayList<MagazineWrapper>()
    val spanCount = 4

    suspend fun checkSubscribedState() {
        var subscribed = false
        try {
            NmgApplication.getInstance().appPreferences().accessToken?.takeIf { it.isNotEmpty() }?.let {
                val userInfo: UserInfo = apiService.getUserInfo("0", null)
                subscribed = userInfo.has_valid_subscription
                // Fall back to the e-magazine subscription check
                if (!subscribed) {
                    subscribed = apiService.checkMediaceEMagazine() == true
                }
            }
        } catch (error: Exception) {
            Log.e("PaidZoneViewModel", "$error")
        }
        subscribedState.value = subscribed

        // Without a subscription any running magazine downloads are stopped; the safe calls skip
        // this when the downloader or its manager is null.
        if (!subscribed) {
            MagazineDownloader.getInstance()?.downloadManager?.stopAll()
        }
        publishContent()
    }

    fun fetchAllData(force: Boolean) {
        // A call made while a fetch is active is dropped, so refresh cancels the job before
        // calling again.
        if (fetchJob?.isActive == true) {
            return
        }

        val job = launchRequest {
            checkSubscribedState()
            // The sections load one after another; each keeps its own list, as the see-all lists filter them.
            safeFetchDataList(authors) { apiService.getColumnists().filterIsInstance<Columnist>() }
            safeFetchDataList(articles) { apiService.getTagNews(1, 0, "", 1, 0, 1, null).data.orEmpty() }
            safeFetchDataList(videos) { apiService.getTagNews(1, 0, "", 1, 1, 0, null).data.orEmpty() }
            safeFetchDataList(magazines) { apiService.getMagazineList().map { MagazineWrapper(it, DownloadState()) } }
        }
        // Shows loading on a forced reload or when any section is still empty; for example, a
        // non-forced call with all four lists filled sets false.
        loadingState.value = (force
                || authors.isEmpty()
                || articles.isEmpty()
                || videos.isEmpty()
                || magazines.isEmpty()
        )
        // Runs on success, failure or cancellation; postValue is used because the handler may run
        // off the main thread.
        job.invokeOnCompletion {
            loadingState.postValue(false)
            publishContent()
        }
        fetchJob = job
    }

    fun refresh() {
        loadingState.value = true
        // Cancelling makes isActive false at once, so the following fetchAllData call is not
        // dropped by its early return.
        fetchJob?.cancel(null)
        fetchAllData(true)
    }

    /**
     * Replaces input with block's result. On a failure other than cancellation it reports the
     * error and empties the list, while cancellation keeps the old items. The finally step
     * republishes in every case.
     */
    suspend fun <T> safeFetchDataList(input: MutableList<T>, block: suspend () -> List<T>) {
        try {
            val data = block.invoke()

            input.clear()
            input.addAll(data)
        } catch (error: Exception) {
            if (error !is CancellationException) {
                exceptionLiveData.value.value = error
                input.clear()
            }
        } finally {
            loadingState.value = false
            publishContent()
        }
    }


    fun publishContent() {
        // The banner always comes first; other sections appear only when their list is non-empty,
        // in the order authors, articles, videos, magazines, and the magazine section carries the
        // current subscribed flag.
        contentList.value = (ArrayList<Any>().apply {
            add(banner)
            if (authors.isNotEmpty()) {
                add(PaidZoneAuthorListWrapper(authors))
            }

            if (articles.isNotEmpty()) {
                add(PaidZoneArticleListWrapper(articles))
            }
            if (videos.isNotEmpty()) {
                add(PaidZoneVideoListWrapper(videos))
            }

            if (magazines.isNotEmpty()) {
                add(PaidZoneMagazineListWrapper(magazines, subscribedLiveData.value ?: false))
            }
        })
    }
}
