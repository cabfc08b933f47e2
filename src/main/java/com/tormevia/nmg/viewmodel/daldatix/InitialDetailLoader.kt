/*
 * Builds the product detail screen for a slug as one list of row models: carousel, header, content
 * blocks, footer, the first page of reviews and of comments, then related products. Share data and
 * the product id are stored on the view model first, since both paging requests read selectedId.
 * loadProductDetail sets the loading flag around the build and emits an empty list on any
 * exception.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil

internal suspend fun loadProductDetail(viewModel: DaldatixProductDetailViewModel, slug: String) {
    viewModel.isLoading.emit(true)
    try {
        buildProductDetail(viewModel, slug)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure, including the RepositoryImp cast or a paging request, clears the screen
        // instead of showing partial rows.
        viewModel.items.emit(emptyList())
    } finally {
        // Also runs after an early return on null data, in which case no list is emitted.
        viewModel.isLoading.emit(false)
    }
}

private suspend fun buildProductDetail(viewModel: DaldatixProductDetailViewModel, slug: String) {
    val detail = (viewModel.api as RepositoryImp).getProductDetail(slug).data ?: return
    viewModel.shareTitle = detail.share_title
    viewModel.shareLink = detail.share_link
    viewModel.selectedId = detail.id

    val items = mutableListOf<NewsArticleVModel>()
    // The carousel appears only with extra images; the cover image, if present, is its first URL.
    detail.additionImages?.takeIf { it.isNotEmpty() }?.let { gallery ->
        items.add(NewsArticleVModel.generateDaldatixCarouselHeader(mutableListOf<String>().apply {
            detail.cover_image?.let { add(it) }
            addAll(gallery.map { it.url })
        }))
    }

    items.add(NewsArticleVModel.generateDaldatixProductHeader(detail))
    // Only the first content block gets true; null content adds nothing.
    items.addAll(detail.content?.mapIndexed { i, it ->
        NewsArticleVModel.generateVModel(null, it, i == 0)
    } ?: emptyList())
    items.add(NewsArticleVModel.generateDaldatixProductFooteer(detail))

    // reviews
    val reviews = (viewModel.api as RepositoryImp)
        .getProductReviews(viewModel.selectedId, 0)
    viewModel.reviewPage = 0
    viewModel.commentLastPage = 0
    if (reviews.data.isNotEmpty()) {
        // three reviews per page
        viewModel.reviewPage = ceil(reviews.summary.count.toDouble() / 3).toInt() - 1
        items.add(
            NewsArticleVModel.generateDaldatixProductReviews(
                reviews.data,
                pagination = NewsArticleVModel.ListPagination(
                    viewModel.reviewPage,
                    viewModel.commentLastPage,
                    viewModel::tapReviewFirstPage,
                    viewModel::tapReviewLastPage,
                    viewModel::tapReviewNext,
                    viewModel::onReviewTapPreview
                )
            )
        )
    }

    // comments
    val comments = (viewModel.api as RepositoryImp)
        .getProductOtherComments(viewModel.selectedId, 0)
    viewModel.commentPage = 0
    viewModel.reviewLastPage = 0
    if (comments.data.isNotEmpty()) {
        // nine comments per page
        viewModel.reviewLastPage = ceil(comments.summary.count.toDouble() / 9).toInt() - 1
        items.add(
            NewsArticleVModel.generateDaldatixProductComments(
                comments.data,
                pagination = NewsArticleVModel.ListPagination(
                    viewModel.reviewLastPage,
                    viewModel.commentPage,
                    viewModel::tapCommentFirstPage,
                    viewModel::tapCommentLastPage,
                    viewModel::tapCommentNext,
                    viewModel::tapCommentPreview
                )
            )
        )
    }

    // related
    detail.relate_product?.takeIf { it.isNotEmpty() }?.let { rel ->
        items.add(NewsArticleVModel.generateDaldatixRelatedProducts(rel))
    }

    viewModel.items.emit(items)
}
