/*
 * Holds the settings for expandable text: the given expand actionable, a collapsed limit of two
 * lines and a collapse actionable that stays null, with equality, hashing and toString over those
 * three fields.
 */
package com.quatavia.mobile.design.widgets.reel

class ExpandTextViewData(val expandActionable: DefaultExpandActionable, collapseActionable: CollapseActionable?) {
    /**
     * Fixed in the class rather than passed in, so every instance has 2.
     */
    val collapsedMaxLine: Int = 2
    // The passed collapse actionable is not kept.
    val collapseActionable: CollapseActionable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandTextViewData) return false

        if (collapsedMaxLine != other.collapsedMaxLine) return false
        if (expandActionable != other.expandActionable) return false
        if (collapseActionable != other.collapseActionable) return false

        return true
    }

    /**
     * Uses the same three fields as equals; a null collapseActionable adds 0.
     */
    override fun hashCode(): Int {
        var result: Int = collapsedMaxLine
        result = 31 * result + expandActionable.hashCode()
        result = 31 * result + (collapseActionable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExpandTextViewData(collapsedMaxLine=$collapsedMaxLine, expandActionable=$expandActionable, collapseActionable=$collapseActionable)"
    }
}
