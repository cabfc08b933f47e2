package com.tormevia.nmg.model.daldatix

import android.text.TextUtils
import com.tormevia.nmg.model.Content
import java.text.SimpleDateFormat

data class DaldatixReviewDetail(
    val content: List<Content>?,
    val cover_image: String?,
    val id: Int?,
    val publish_date: String?,
    val score_avg: Double?,
    val scores: List<Score>?,
    val tag: List<Tag>?,
    val title: String?,
    val user: DaldatixMemberProfileDetail?,
    val product: DaldatixReviewProduct?,
    override val share_title: String?,
    override val share_link: String?
) : DaldatixShareable {

    /**
     * Both formatters are per instance because SimpleDateFormat keeps mutable state; they are
     * declared in the body, so equals and copy ignore them.
     */
    // Transient: the reply's reader (Gson) leaves the formatters out.
    @Transient private val parser = SimpleDateFormat("yyyy-MM-dd")
    @Transient private val format = SimpleDateFormat("yyyy年 MM月 dd日")

    val formattedDate: String
        get() {
            // An empty or null publish_date yields an empty string, as does a value that fails to
            // parse as yyyy-MM-dd.
            if (TextUtils.isEmpty(publish_date)) {
                return ""
            }
            return try {
                SimpleDateFormat("yyyy年 MM月 dd日").format(SimpleDateFormat("yyyy-MM-dd").parse(publish_date!!))
            } catch (e: Exception) {
                ""
            }
        }

    val scoreAvgText: String
        get() = "${score_avg ?: "-"}"

    /**
     * True when any content block has type "video", so the cover is hidden only then; null content
     * keeps it shown.
     */
    val shouldHideCoverImage: Boolean
        get() = content?.firstOrNull { it.type == "video" } != null

}
