/*
 * Groups the text styles used across screens into one immutable object, so they can be passed
 * around as a unit. The class is not a data class, but it writes equals, hashCode and toString by
 * hand over all twenty-one styles, in constructor order and in the same shape as data-class
 * members, without copy or componentN. Any style added to the constructor must also be added to
 * all three methods. Otherwise two instances that differ only in that style would compare equal,
 * hash alike and print alike.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

class Typography(
    val eleSemibold24: TextStyle,
    val eleSemibold22: TextStyle,
    val eleSemibold18: TextStyle,
    val eleSemibold14: TextStyle,
    val eleMedium18: TextStyle,
    val eleMedium16: TextStyle,
    val eleMedium14: TextStyle,
    val eleRegular24: TextStyle,
    val eleRegular18: TextStyle,
    val eleRegular16: TextStyle,
    val eleRegular14: TextStyle,
    val eleRegular12: TextStyle,
    val eleRegular10: TextStyle,

    val carouselTitle: TextStyle,
    val cardTitle: TextStyle,
    val cardContent: TextStyle,

    val articleH1: TextStyle,
    val articleH2: TextStyle,
    val articleH3: TextStyle,
    val articleContent: TextStyle,
    val articleDescription: TextStyle
) {

    /**
     * Checks identity first. The class is final, so the type check admits only Typography itself.
     * Styles are then compared with TextStyle.equals, stopping at the first difference, so equal
     * but distinct style instances still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false

        if (eleSemibold24 != other.eleSemibold24) return false
        if (eleSemibold22 != other.eleSemibold22) return false
        if (eleSemibold18 != other.eleSemibold18) return false
        if (eleSemibold14 != other.eleSemibold14) return false
        if (eleMedium18 != other.eleMedium18) return false
        if (eleMedium16 != other.eleMedium16) return false
        if (eleMedium14 != other.eleMedium14) return false
        if (eleRegular24 != other.eleRegular24) return false
        if (eleRegular18 != other.eleRegular18) return false
        if (eleRegular16 != other.eleRegular16) return false
        if (eleRegular14 != other.eleRegular14) return false
        if (eleRegular12 != other.eleRegular12) return false
        if (eleRegular10 != other.eleRegular10) return false
        if (carouselTitle != other.carouselTitle) return false
        if (cardTitle != other.cardTitle) return false
        if (cardContent != other.cardContent) return false
        if (articleH1 != other.articleH1) return false
        if (articleH2 != other.articleH2) return false
        if (articleH3 != other.articleH3) return false
        if (articleContent != other.articleContent) return false
        if (articleDescription != other.articleDescription) return false

        return true
    }

    /**
     * Starts from the first style's hash, then multiplies by 31 and adds each following style's
     * hash. For example, hashes 1 and 2 give 31 * 1 + 2 = 33. Int overflow wraps silently, which
     * is harmless, and since the same fields are read as in equals, equal objects always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = eleSemibold24.hashCode()
        result = 31 * result + eleSemibold22.hashCode()
        result = 31 * result + eleSemibold18.hashCode()
        result = 31 * result + eleSemibold14.hashCode()
        result = 31 * result + eleMedium18.hashCode()
        result = 31 * result + eleMedium16.hashCode()
        result = 31 * result + eleMedium14.hashCode()
        result = 31 * result + eleRegular24.hashCode()
        result = 31 * result + eleRegular18.hashCode()
        result = 31 * result + eleRegular16.hashCode()
        result = 31 * result + eleRegular14.hashCode()
        result = 31 * result + eleRegular12.hashCode()
        result = 31 * result + eleRegular10.hashCode()
        result = 31 * result + carouselTitle.hashCode()
        result = 31 * result + cardTitle.hashCode()
        result = 31 * result + cardContent.hashCode()
        result = 31 * result + articleH1.hashCode()
        result = 31 * result + articleH2.hashCode()
        result = 31 * result + articleH3.hashCode()
        result = 31 * result + articleContent.hashCode()
        result = 31 * result + articleDescription.hashCode()
        return result
    }

    /**
     * Prints every style as name=value in constructor order, using TextStyle.toString, so the
     * output is long.
     */
    override fun toString(): String {
        return "Typography(eleSemibold24=$eleSemibold24, eleSemibold22=$eleSemibold22, eleSemibold18=$eleSemibold18, eleSemibold14=$eleSemibold14, eleMedium18=$eleMedium18, eleMedium16=$eleMedium16, eleMedium14=$eleMedium14, eleRegular24=$eleRegular24, eleRegular18=$eleRegular18, eleRegular16=$eleRegular16, eleRegular14=$eleRegular14, eleRegular12=$eleRegular12, eleRegular10=$eleRegular10, carouselTitle=$carouselTitle, cardTitle=$cardTitle, cardContent=$cardContent, articleH1=$articleH1, articleH2=$articleH2, articleH3=$articleH3, articleContent=$articleContent, articleDescription=$articleDescription)"
    }

}
