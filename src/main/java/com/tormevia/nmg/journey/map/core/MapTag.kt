/*
 * Holds a map tag's name, id, optional drawables and optional checked state. Data class equality
 * compares all five fields, while toString labels its output "Tag".
 */
package com.tormevia.nmg.journey.map.core

import android.graphics.drawable.Drawable

data class MapTag(
    val name: String,
    val id: String,
    val iconDrawable: Drawable? = null,
    val backgroundDrawable: Drawable? = null,
    val checked: Boolean? = null,
) {
    override fun toString(): String =
        "Tag(name=$name, id=$id, iconDrawable=$iconDrawable, backgroundDrawable=$backgroundDrawable, checked=$checked)"
}
