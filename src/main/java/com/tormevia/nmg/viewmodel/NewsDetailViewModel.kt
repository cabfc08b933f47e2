/*
 * Loads one article by id and posts its detail together with the list position it was requested
 * for, so an observer can tell which page the detail belongs to; an exception from the request
 * only puts its message into errorLiveData.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.defaultWidgetsString
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NewsDetailViewModel : BaseViewModel() {

    val self = this
    val viewModel = this

    private val repository: RepositoryImp = RepositoryImp()

    val detailLiveData: MutableLiveData<NewsDetail> = MutableLiveData()
    val newsDetail: LiveData<NewsDetail> get() = detailLiveData
    val errorLiveData: MutableLiveData<String?> = MutableLiveData()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val titleLiveData = MutableLiveData<String>()
    val positionLiveData: MutableLiveData<Int> = MutableLiveData()

    private val _events = MutableSharedFlow<NewsDetail>()
    val events = _events
    private val currentDetail = MutableStateFlow<NewsDetail?>(null)

    fun loadDetail(position: Int,detailId: String) = execute {
        try {
            val r= repository.getDetail(detailId, defaultWidgetsString()).getNewsDetailData()
            r.let { it->
                val newsEntity = it
                detailLiveData.value = newsEntity
            }
            // The position is set after the detail. It only changes when getDetail succeeds, so
            // after a failure both LiveData keep their earlier values.
            positionLiveData.value = position
        } catch (e: Exception) {
            errorLiveData.value = e.message
        }
    }

}
