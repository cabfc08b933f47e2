/*
 * Loads the signed-in user's bookmarked articles, marks each as bookmarked and publishes the list
 * through LiveData.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.getBookMarkList

class CollectViewModel : BaseViewModel() {
    /**
     * The first read of datas creates the LiveData and starts a load.
     */
    val datas: MutableLiveData<List<MixtureData>> by lazy {
        MutableLiveData<List<MixtureData>>().apply {
            loadDatas()
        }
    }
    private val repository = RepositoryImp()

    fun loadDatas() = launchUI {
        // A missing token is sent as an empty string rather than skipping the request.
        val token = NmgApplication.getInstance().appPreferences().accessToken ?: ""
        // Page 0 with Int.MAX_VALUE as the size asks for all bookmarks in a single page.
        val articleDatas = repository.getBookMarkList(token, 0, Int.MAX_VALUE)
        // Null data posts an empty list; every item gets bookmark = 1.
        datas.postValue(articleDatas.data.orEmpty().map {
            it.bookmark = 1
            it as MixtureData
        })
    }

}
