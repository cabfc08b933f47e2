/*
 * Holds a member's profile and implements Serializable so the whole object can go through Java
 * serialization.
 */
package com.tormevia.nmg.model.daldatix

import java.io.Serializable

data class DaldatixMemberProfileDetail(
    val id: Int?,
    val avatar: String?,
    val bio: String?,
    val icon: String?,
    val level: String?,
    val name: String?,
    val review_count: Int?,
    val share_title: String?,
    val share_link: String?
): Serializable {
    fun isNormalMember(): Boolean {
        // Returns true only when level exactly equals one of the two labels; a null or any other
        // level gives false.
        return (level == "會員") or (level == "会员")
    }
}
