/*
 * Holds one member review parsed by Gson, with updatedAt read from the updated_at key and the rest
 * matching their JSON names.
 */
package com.tormevia.nmg.model.daldatix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Review item of an daldatix member.
 */
data class DaldatixMemberReviewData(
    val brand: String?,
    val product: String?,
    val review_photo: String?,
    val score: Double?,
    val slug: String?,
    val summary: String?,
    val title: String?,
    val update_time: String?,
    var user: DaldatixMemberProfileDetail?,
    val content: String?,
    @SerializedName("updated_at") val updatedAt: String?
) : Serializable {
    
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var showAll = false

    /**
     * A null score gives "-"; otherwise Double.toString, so 4 shows as "4.0".
     */
    fun getScoreText(): String {
        return score?.toString() ?: "-"
    }
}
