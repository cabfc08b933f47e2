package com.tormevia.nmg.widget

/**
 * The list that hosts news rows: ItemStyleListNews receives it as its listener.
 */
interface NewsListHost {
    /** A row's category label was tapped: item is the row's NewsData or MixtureData. */
    fun moveToCategory(item: Any)
}
