/*
 * Works out whether the signed-in user holds a subscription and exposes the answer as LiveData.
 * Construction starts checkSubscribedState through launchRequest. That check first needs a
 * non-empty stored access token. It then asks the repository for user info and falls back to the
 * e-magazine check when no subscription is reported. Any exception leaves the result false.
 */
package com.tormevia.nmg.viewmodel.paidzone

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.tormevia.nmg.NmgApplication

import com.tormevia.nmg.model.UserInfo
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.viewmodel.BaseViewModel

class PaidZoneSubscribeTipsViewModel : BaseViewModel(0) {
    val apiService = RepositoryImp()
    val subscribedState = MutableLiveData<Boolean?>(null)
    /**
     * Null before the first check finishes, so both null and false read as false here.
     */
    val subscribedLiveData: LiveData<Boolean> = subscribedState.map { it == true }

    init {
        fetchSubscribedState()
    }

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

    }
    fun fetchSubscribedState() {
        launchRequest {
            checkSubscribedState()
        }
    }
}
