package com.tormevia.nmg.journey.tv.main

/**
 * Content-type lookup for chip rows; all rows report the same type.
 */
class ChipButtonItemsType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type; the lookup still checks the index.
        items[index]
        return null
    }
}
