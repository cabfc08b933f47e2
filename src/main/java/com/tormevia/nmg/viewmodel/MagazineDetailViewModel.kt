package com.tormevia.nmg.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.magazine.MagazineDetail
import com.tormevia.nmg.net.RepositoryImp

class MagazineDetailViewModel : BaseViewModel() {
    private val repository: RepositoryImp = RepositoryImp()

    private val isLoadingData: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = isLoadingData

    private val detailData: MutableLiveData<MagazineDetail> = MutableLiveData()
    val detail: LiveData<MagazineDetail> = detailData

    /**
     * A failed request is only logged, so detail keeps its previous value. isLoading is set before
     * the request and reset to false in the finally block whether the request succeeds or throws.
     */
    fun loadDetail(detailId: Int) {
        isLoadingData.value = true
        launchUI {
            try {

                val result = repository.getMagazineDetail(detailId)
                result.images?.forEach { image ->
                }
                detailData.value = result

            } catch (e: Exception) {
                Log.w("MagazineDetailViewModel", e.toString())
            } finally {
                isLoadingData.value = false
            }
        }
    }
}
