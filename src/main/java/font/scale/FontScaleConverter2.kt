/*
 * Converts font sizes between sp and dp by handing two parallel lookup tables to
 * MathUtils.interpolate, sp keys in one and dp values in the other. The two directions pass the
 * same tables with their roles swapped, so one curve is read both ways. Equality, hashing and the
 * text form all go by table contents, not by array identity.
 */
package font.scale

import util.MathUtils

import java.util.Arrays

/**
 * A [FontScaleCurve] that converts between sp and dp values using two stored tables
 * of matching length.
 */
class FontScaleConverter2(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleCurve {

    /**
     * Two tables of sizes 3 and 4, or two empty tables, throw here, so every sp entry always has a
     * dp partner.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return MathUtils.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return MathUtils.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter2) return false
        if (!fromSpValues.contentEquals(other.fromSpValues)
            || !toDpValues.contentEquals(other.toDpValues)
        ) {
            return false
        }
        return true
    }

    /**
     * Gives 31 * hash(fromSpValues) + hash(toDpValues) from the contents, which matches equals
     * comparing contents.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result *= 31
        result += toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${Arrays.toString(fromSpValues)}" +
            ", toDpValues=${Arrays.toString(toDpValues)}}"
    }
}
