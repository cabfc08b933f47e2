/*
 * Exposes a nullable share title and share link for content that can be shared.
 */
package com.tormevia.nmg.model.daldatix

interface DaldatixShareable {
    val share_title: String?
    val share_link: String?
}
