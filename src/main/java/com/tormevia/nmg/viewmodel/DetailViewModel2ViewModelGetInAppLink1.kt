/*
 * Resolves an in-app link for a URL through the repository, posting the result to the view model's
 * LiveData and as an EventBus event; on any exception it posts a fallback that opens the URL on
 * the "iab" page.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RepositoryImp

import org.greenrobot.eventbus.EventBus

suspend fun getInAppLink11(viewModel: DetailViewModel, url: String, deviceToken: String) {
        try {
            val result = (viewModel.apiService as RepositoryImp)
                .getInAppLink(url, deviceToken)
            viewModel.result.postValue(result)
            EventBus.getDefault().post(NmgMessageEvent.InAppLinkResponse(url, result))
        } catch (e: Exception) {        //  出错时使用默认的外链页面
            // The fallback goes only to EventBus; result is left unchanged.
            val data = NMGInAppLinkData(
                page = "iab",
                params = NMGInAppLinkParams(url = url)
            )
            EventBus.getDefault().post(NmgMessageEvent.InAppLinkResponse(url, data))
        }
    }
