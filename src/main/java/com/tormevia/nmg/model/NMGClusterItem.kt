/*
 * Carries one article's map marker: position, title, snippet, icon drawable, icon type and
 * selected flag, exposed through NMGClusterItemProtocol getters. The z-index is always 0, and Java
 * callers read the flag as isSelected().
 */
package com.tormevia.nmg.model

import com.google.android.gms.maps.model.LatLng

class NMGClusterItem(val articleId: Long, position: LatLng, title: String?, snippet: String, private val drawableId: Int,
    val iconType: String, @get:JvmName("isSelected") val selected: Boolean = false, extra: String? = null) : NMGClusterItemProtocol {

  private val mPosition: LatLng = position
  private val mTitle: String? = title
  private val mSnippet: String = snippet

    override fun getPosition(): LatLng {
        return this.mPosition
    }

    override fun getTitle(): String? {
        return this.mTitle
    }

    override fun getSnippet(): String? {
        return this.mSnippet
    }

    override fun getZIndex(): Float? {
        return 0f
    }

    override fun getDrawbleId(): Int {
        return drawableId
    }

    /**
     * Identity is the article id alone, so markers for one article at different positions or
     * selection states compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherItem = other as NMGClusterItem? ?: return false
        return articleId == otherItem.articleId
    }

    /**
     * Uses the low 32 bits of articleId, so equal ids hash alike; ids that differ only above bit
     * 31 collide.
     */
    override fun hashCode(): Int {
        return articleId.toInt()
    }
}
