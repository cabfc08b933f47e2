/*
 * Holds an integer width and height together with a source URL string.
 */
package com.tormevia.nmg.model

data class FavorBgInfo(val width: Int, val height: Int, val source_url: String)
