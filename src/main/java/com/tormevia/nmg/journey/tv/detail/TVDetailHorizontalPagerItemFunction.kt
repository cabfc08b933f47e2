package com.tormevia.nmg.journey.tv.detail

class TVDetailHorizontalPagerItemFunction(private val items: List<Any?>) :
    (Int) -> Any? {
    /**
     * Reading items[index] still throws for an index outside the list.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        // No content type is used for the items
        return null
    }
}
