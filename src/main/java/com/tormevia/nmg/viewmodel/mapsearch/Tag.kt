package com.tormevia.nmg.viewmodel.mapsearch

/**
 * Equality compares name and id only, so two tags with the same pair count as duplicates in list
 * lookups.
 */
data class Tag constructor(val name: String, val id: String) {
    // Hash and text also account for the icon, background and checked values, which are always null
    override fun hashCode(): Int = (name.hashCode() * 31 + id.hashCode()) * 29791

    override fun toString(): String =
        "Tag(name=$name, id=$id, iconDrawable=null, backgroundDrawable=null, checked=null)"
}
