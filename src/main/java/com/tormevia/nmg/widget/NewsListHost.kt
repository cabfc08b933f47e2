package com.tormevia.nmg.widget

/**
 * The list that hosts news rows: ItemStyleListNews receives it as its listener.
 */
interface NewsListHost
