/*
 * Wraps a VideoCategoryDTO as a TV tab item. Equality and hashing depend only on the wrapped DTO.
 */
package app.tvmain

import com.tormevia.nmg.journey.dto.VideoCategoryDTO

class TvMainTabData(
    val data: VideoCategoryDTO
) : TVItem {
    /**
     * Throws NumberFormatException if the id is not numeric.
     */
    val categoryId = data.id.toInt()

    val name = data.name

    val icon = data.icon

    companion object {
        /**
         * A shared tab whose id "0" gives categoryId 0.
         */
        val ALL_CATEGORY = TvMainTabData(
            VideoCategoryDTO("0", "全部", null)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvMainTabData) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "TvMainTabData(data=$data)"
    }
}
