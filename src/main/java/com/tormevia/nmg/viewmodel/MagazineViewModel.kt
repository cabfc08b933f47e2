/*
 * Loads the magazine list and exposes it as LiveData, along with a loading flag and a
 * subscription-derived flag. startRefresh stops any active download task, clears the list and
 * then, inside launchUI, fetches user info only when a login token exists. It then fetches the
 * list and wraps each magazine with a download state. Any failure leaves the list empty.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.shared.core.download.DownloadHelper
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.net.RepositoryImp

class MagazineViewModel : BaseViewModel() {
    private val repository: RepositoryImp = RepositoryImp()

    private val loadingData: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingData

    private val magazineListData: MutableLiveData<List<MagazineWrapper>> = MutableLiveData(listOf())
    /**
     * The map passes each value through unchanged, so observers see every list set on
     * magazineListData.
     */
    val magazineList: LiveData<List<MagazineWrapper>> = Transformations.map(magazineListData) { it }

    /**
     * This starts true, and after each refresh it holds canReadMember.
     */
    private val refreshingData: MutableLiveData<Boolean> = MutableLiveData(true)
    val refreshing: LiveData<Boolean> = refreshingData

    fun startRefresh() {
        DownloadHelper.getInstance().activeTask?.stop()
        loadingData.value = true
        magazineListData.value = emptyList()
        refreshingData.value = true
        launchUI {
            // Defaults to false, so a missing or empty token, or a failed getUserInfo, leaves
            // refreshing false.
            var canReadMember = false
            try {
                if (NmgApplication.getInstance().getSessionManager().getLoginToken() != null
                    && NmgApplication.getInstance().getSessionManager().getLoginToken()!!.isNotEmpty()
                ) {
                    try {
                        val userInfo = repository.getUserInfo("0")
                        canReadMember = userInfo.has_valid_subscription
                    } catch (e: Exception) {
                        // without user info the subscription counts as not valid
                    }
                }
                val list = repository.getMagazineList()
                val downloadedIds = DownloadHelper.getInstance().getDownloadedTaskIds()
                val wrapperList = list.map {
                    // A magazine is marked DOWNLOADED only if its downloadTaskId appears in
                    // downloadedIds. With ids [5, 9], id 9 becomes DOWNLOADED and id 3 keeps the
                    // default DownloadState.
                    return@map if (downloadedIds.indexOf(it.downloadTaskId) != -1) {
                        MagazineWrapper(it, DownloadState().apply {
                            state = DownloadState.State.DOWNLOADED
                        })
                    } else {
                        MagazineWrapper(it, DownloadState())
                    }
                }
                refreshingData.value = canReadMember
                magazineListData.value = wrapperList
            } catch (e: Exception) {
                Log.e("MagazineViewModel", e.toString())
                // A subscription result obtained before the list request failed is still
                // published.
                refreshingData.value = canReadMember
                magazineListData.value = emptyList()
            }
            // This runs after both the success and the catch path, so loading always returns to
            // false.
            loadingData.value = false
        }
    }
}
