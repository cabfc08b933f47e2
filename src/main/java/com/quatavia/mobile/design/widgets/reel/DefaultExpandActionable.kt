/*
 * Supplies the expand control for expandable text: a fixed label, ReelComposeLambda(0) as adjust
 * to cut text to a length, and ReelActionLambda(style, 0) wrapped by a_2 under a fixed key as
 * apply, which appends the label in the given style.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.ui.text.b0_2

class DefaultExpandActionable(val style: b0_2): ExpandActionable {

    /**
     * Same string that ReelActionLambda kind 0 appends, so the two must be edited together.
     */
    override val text: String
        get() = "...展開"

    val adjust: (Any?, Any?, Any?, Any?) -> Any? = ReelComposeLambda(0)

    val apply: (Any?, Any?, Any?) -> Any? = ReelActionLambda(style, 0).let {
        androidx.compose.runtime.internal.a_2(1190000668, it, true)
    }

    val action: (() -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultExpandActionable) return false

        if (style != other.style) return false
        if (adjust != other.adjust) return false
        if (apply != other.apply) return false
        if (action != other.action) return false

        return true
    }

    /**
     * text is hashed but not compared in equals; since it is constant, equal instances still hash
     * alike.
     */
    override fun hashCode(): Int {
        var result: Int = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + adjust.hashCode()
        result = 31 * result + apply.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DefaultExpandActionable(text=$text, style=$style, adjust=$adjust, apply=$apply, action=$action)"
    }
}
