/*
 * Fetches a news detail and publishes it to the detail and loading live data. It returns early for
 * one specific error code.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.defaultWidgetsString

internal suspend fun NewsDetailViewModel.getDetail(filterId: Int, detailId: String) {
    val data: NewsDetail
    // A filterId of zero or less, such as 0 or -1, uses the plain call. A filterId of 3 uses the
    // category call.
    if (filterId <= 0) {
        val resp = _repository.getDetail(detailId, defaultWidgetsString())
        data = resp.newsDetailData
    } else {
        data = _repository.getDetailAddCate(filterId, detailId, defaultWidgetsString())
    }
    data.error?.let {
        // This error code leaves the current detail untouched
        if (it.code == "00505003") {
            return
        }
    }

    val isVip = data.member_exclusive

    detailLiveData.value = data
    loadingLiveData.value = data.id
}
