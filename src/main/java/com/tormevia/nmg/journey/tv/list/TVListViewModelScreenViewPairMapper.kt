/*
 * Pairs a tag id with its tag name, id first, for use as the combine transform.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelScreenViewPairMapper : suspend (String, String) -> Pair<String, String> {

    override suspend operator fun invoke(tagId: String, tagName: String): Pair<String, String> = Pair(tagId, tagName)
}
