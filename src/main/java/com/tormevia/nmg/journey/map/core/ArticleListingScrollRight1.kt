/*
 * Each run call emits one Unit signal on articleScrollRightFlow, suspending inside emit.
 */
package com.tormevia.nmg.journey.map.core

internal class ArticleListingScrollRight1(
    private val viewModel: MapCoreViewModel
) {
    suspend fun run(): Unit {
        viewModel.articleScrollRightFlow.apply { emit(Unit) }
    }
}
