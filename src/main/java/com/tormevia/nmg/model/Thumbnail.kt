/*
 * Image thumbnail URL with its width, held as a string.
 */
package com.tormevia.nmg.model

data class Thumbnail(val url: String, val width: String)
