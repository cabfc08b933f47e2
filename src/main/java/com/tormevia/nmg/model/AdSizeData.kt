/*
 * Holds one width and height pair used as an ad size.
 */
package com.tormevia.nmg.model

data class AdSizeData(val width: Int, val height: Int)
