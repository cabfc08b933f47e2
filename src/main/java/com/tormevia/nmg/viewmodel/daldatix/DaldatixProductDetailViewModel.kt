/*
 * Holds the state of a product detail screen: the product id, the rendered items, the loading,
 * tab, join and error flags, and page counters for reviews and comments. initialize stores the id
 * and starts the detail load, and refresh reuses that stored id. The tap handlers only launch
 * loader functions or action objects that are given this view model. updateBtnStatus rebuilds the
 * header row when the product's button status changes.
 */
package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.activity.daldatix.DaldatixViewModel
import com.tormevia.nmg.model.daldatix.DaldatixProductDetail
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DaldatixProductDetailViewModel: DaldatixViewModel() {
    val api: RepositoryImp = RepositoryImp()


    var selectedId:Int? = null
    val items = MutableStateFlow<List<NewsArticleVModel>>(emptyList())



    val isLoading = MutableStateFlow(false)

    val isRefreshing = MutableStateFlow(false)




    val selectedTab = MutableStateFlow(0)   // 0-index
    val joinedState = MutableStateFlow(false)

    var productId:String? = null
    fun initialize(productId:String){
        this.productId = productId
        viewModelScope.launch {
            loadProductDetail(this@DaldatixProductDetailViewModel, productId)

        }
    }

    val errorMessage = MutableStateFlow<DaldatixIndex?>(null)

    fun alertDismiss(){
        viewModelScope.launch {
            AlertDismissAction(this@DaldatixProductDetailViewModel).invoke()
        }
    }

    fun refresh(){
        // Until initialize has stored an id, refresh does nothing.
        val p = productId ?: return

        viewModelScope.launch {
            refreshProductDetail(this@DaldatixProductDetailViewModel, p)
        }
    }


    /* ---------- update button ---------- */
    suspend fun updateBtnStatus(newValue: Int) {
        // The product detail sits in the first entry whose customType is 28. If there is no such
        // entry, or its payload is not a DaldatixProductDetail, or the status is unchanged,
        // nothing is emitted.
        val detailModel = items.value.firstOrNull { it.customType == 28 }
        val product     = detailModel?.payload as? DaldatixProductDetail
        if (product != null && product.btn_status != newValue) {
            product.btn_status = newValue
            // The rebuilt header always replaces position 0, whichever position the matched entry
            // had.
            val newList = items.value.mapIndexed { idx, m ->
                if (idx == 0) NewsArticleVModel.generateDaldatixProductHeader(product) else m
            }
            items.emit(newList)
        }
    }
    fun wishToJoinTrial(id:Int){
        wishToJoinTrialEvent(id)
    }
    var reviewPage = 0
    var commentPage = 0
    var reviewLastPage = 0
    var commentLastPage = 0

    fun tapCommentNext(){

        launchTask { loadCommentNextPage() }
    }

    fun tapReviewFirstPage(){
        launchTask { loadFirstReviewPage() }
    }
    fun tapReviewNext(){
        launchTask { loadNextReviewPage() }
    }
    fun tapReviewLastPage(){
        launchTask { loadLastReviewPage() }
    }
    fun tapReviewPreview(){
        onReviewTapPreview()
    }

    fun tapCommentFirstPage(){
        launchTask { OnCommentTapFirstPageAction(this@DaldatixProductDetailViewModel).invoke() }
    }
    fun tapCommentLastPage(){
        launchTask { OnCommentTapLastPageAction(this@DaldatixProductDetailViewModel).invoke() }
    }
    fun tapCommentPreview(){
        // Only a commentPage of exactly 0 makes both sides equal: page 0 gives 0 == 0 and returns,
        // while page 3 gives 2 != 3 and loads the previous page.
        if ((commentPage  - 1).coerceAtLeast(0) == commentPage){
            return
        }
        launchTask { loadCommentPreviousPage() }
    }

}
