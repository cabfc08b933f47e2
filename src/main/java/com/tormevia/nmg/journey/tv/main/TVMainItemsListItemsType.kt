package com.tormevia.nmg.journey.tv.main

/**
 * Content-type lookup for feed rows; all rows share one type.
 */
class TVMainItemsListItemsType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type; the lookup still checks the index.
        items[index]
        return null
    }
}
