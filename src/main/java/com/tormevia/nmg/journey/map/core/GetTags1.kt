/*
 * Emits the same two-item list, primary tag then secondary tag, to both tag flows.
 */
package com.tormevia.nmg.journey.map.core

internal class GetTags1(private val viewModel: MapCoreViewModel) {
        suspend operator fun invoke() {
        val tags = listOf(viewModel.primaryTag, viewModel.secondaryTag)
        viewModel.tagsFlow.emit(tags)
        viewModel.visibleTagsFlow.emit(tags)
    }
}
