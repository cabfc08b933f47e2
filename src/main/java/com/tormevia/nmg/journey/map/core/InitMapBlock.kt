/*
 * Loads map campaign pins, either by paging through the remote campaign item endpoint or from the
 * copy saved in preferences. It converts them to pin data, publishes the same list to pinsFlow and
 * pinListFlow, then emits on completionFlow. The remote path saves the fetched items and
 * dataVersion in preferences. Any exception skips every later emit, including completion.
 */
package com.tormevia.nmg.journey.map.core

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.tormevia.nmg.model.MapCampaignItemDataDTO
import com.tormevia.nmg.model.MapCampaignResponseStatus
import com.tormevia.nmg.model.toMapCampaignPinData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import kotlinx.coroutines.launch

fun MapCoreViewModel.initMapBlock(shouldUpdatePinItem: Boolean, dataVersion: Int) {
    // init pins

    viewModelScope.launch {
        try {
            if (shouldUpdatePinItem) {
                val data = mutableListOf<MapCampaignItemDataDTO>()
                var shouldGetMore = true
                var page = 0
                var nextPagingToken :String? = null
                // Paging stops on a failed response, a null next token, or an empty page. A page
                // with null data but a token keeps looping.
                while (shouldGetMore) {
                    page += 1
                    Log.d("MapViewModel", "page=${page}")
                    // Each request asks for 500 items and passes the previous page's token. A
                    // missing access token is sent as an empty string.
                    val res = (campaignService as RepositoryImp).getCampaignItems(
                        "ww_restaurant", (preferences as AppPreferences).mapCampaignAccessToken ?: "", 500, nextPagingToken, null, null
                    )


                    if (res.code == MapCampaignResponseStatus.Success.toCode()) {
                        nextPagingToken = res.nextPageToken
                        // The final page's items are still added below before the loop exits.
                        if(res.nextPageToken==null){
                            shouldGetMore = false
                        }
                        res.data?.let {
                            if(it.isNotEmpty()){
                                data.addAll(it)
                            } else {
                                shouldGetMore = false
                            }
                        }
                    } else {
                        // Items gathered before the failure are still saved and emitted.
                        shouldGetMore = false
                    }
                }

                (preferences as AppPreferences).mapCampaignPinItems = data
                val result = data.map { it.toMapCampaignPinData()}
                pinsFlow.emit(result)
                pinListFlow.emit(result)
                (preferences as AppPreferences).mapCampaignLastVersion = dataVersion
            } else {
                (preferences as AppPreferences).mapCampaignPinItems?.let {
                    // The stored value goes through JSON and back to yield a typed item list.
                    val result = (GsonUtils.getGson().fromJson<List<MapCampaignItemDataDTO>>(
                        GsonUtils.toJson(it), MapCampaignListTypeToken().type
                    ).map{it.toMapCampaignPinData()})
                    Log.d("MapViewModel", "pins local data ${GsonUtils.toJson(result)}")
                    pinsFlow.emit(result)
                    pinListFlow.emit(result)
                } ?: run {
                    // With nothing stored, empty lists are emitted so collectors still receive a
                    // value.
                    pinsFlow.emit(arrayListOf())
                    pinListFlow.emit(arrayListOf())
                }
            }
            completionFlow.emit(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
