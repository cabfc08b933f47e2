/*
 * Refetches the product only to pass its btn_status to updateBtnStatus, with the loading flag set
 * around it; errors and null data change nothing else.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.net.RepositoryImp

internal suspend fun refreshProductDetail(viewModel: DaldatixProductDetailViewModel, slug: String) {
    viewModel.isLoading.emit(true)
    try {
        val detail = (viewModel.api as RepositoryImp).getProductDetail(slug).data ?: return
        viewModel.updateBtnStatus(detail.btn_status)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        viewModel.isLoading.emit(false)
    }
}
