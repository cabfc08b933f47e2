package com.tormevia.nmg.viewmodel.paidzone

import android.util.Log

import androidx.lifecycle.q_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2

import com.tormevia.nmg.NmgApplication

import loading.ContentLoader

import com.tormevia.nmg.model.UserInfo
import com.tormevia.nmg.model.paidzone.PaidZoneArticleListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneAuthorListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneBannerWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneVideoListWrapper
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.viewmodel.BaseViewModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.e0_2

/**
 * Content is published as a list headed by the banner, with one wrapper per non-empty section in a
 * fixed order.
 */
class PaidZoneViewModel : BaseViewModel(0) {
    val apiService = RepositoryImp()
    val contentList = t0_2<List<Any>>(emptyList())
    val loadingState = t0_2<Boolean>(false)
    val loading: t0_2<Boolean> = loadingState
    val subscribedState = t0_2<Boolean?>(null)
    val subscribedLiveData: s0_2<Boolean> = q_2.o(subscribedState) { it == true }

    val loader = ContentLoader(1)
    var fetchJob: e0_2? = null

    val banner = PaidZoneBannerWrapper(true)
    val authors = ArrayList<Any>()
    val articles = ArrayList<Any>()
    val videos = ArrayList<Any>()
    val magazines = ArrayList<Any>()
    val spanCount = 4

    suspend fun checkSubscribedState() {
        var subscribed = false
        try {
            NmgApplication.getInstance().appPreferences().accessToken?.takeIf { it.isNotEmpty() }?.let {
                val userInfo: UserInfo = apiService.getUserInfo("0", null)
                subscribed = userInfo.has_valid_subscription
                // Fall back to the e-magazine subscription check
                if (!subscribed) {
                    subscribed = apiService.checkMediaceEMagazine()
                }
            }
        } catch (error: Exception) {
            Log.e("PaidZoneViewModel", "$error")
        }
        subscribedState.j(subscribed)

        // Downloads are stopped whenever the user is not subscribed, including when the check
        // failed.
        if (!subscribed) {
            MagazineDownloader.lock.instance().downloadManager?.stopAll()
        }
        publishContent()
    }

    fun fetchAllData(force: Boolean) {
        // While a previous fetch is still running, a second call is ignored instead of starting
        // another.
        if (fetchJob?.a() == true) {
            return
        }

        val job = launchRequest {
            checkSubscribedState()
        }
        // The spinner is shown only for a forced fetch or when some section has nothing to show
        // yet.
        loadingState.j(force
                || authors.isEmpty()
                || articles.isEmpty()
                || videos.isEmpty()
                || magazines.isEmpty()
        )
        job.w {
            statusCode.j(200)
            publishContent()
        }
        fetchJob = job
    }

    fun refresh() {
        loadingState.j(true)
        // Cancels the running job first so the active-job check in fetchAllData does not skip the
        // forced fetch.
        fetchJob?.b(null)
        fetchAllData(true)
    }

    suspend fun <T> safeFetchDataList(input: MutableList<T>, block: suspend () -> List<T>) {
        try {
            val data = block.invoke()

            input.clear()
            input.addAll(data)
        } catch (error: Exception) {
            // A cancelled fetch keeps the old items; any other error reports the error and empties
            // the list.
            if (error !is CancellationException) {
                errorState.j(error)
                input.clear()
            }
        } finally {
            statusCode.j(200)
            publishContent()
        }
    }


    fun publishContent() {
        contentList.j(ArrayList<Any>().apply {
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
                // The subscribed flag is read at publish time, so magazines are republished after
                // each check.
                add(PaidZoneMagazineListWrapper(magazines, subscribedLiveData.d() ?: false))
            }
        })
    }
}
