/*
 * Passes the clicked category's name unchanged into the categoryClicks stream.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onVideoDetailCategoryClick(categoryName: String) {
    categoryClicks.emit(categoryName)
}
