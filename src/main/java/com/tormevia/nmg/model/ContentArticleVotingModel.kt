/*
 * Carries an item's voting fields; new models start with isVoted false.
 */
package com.tormevia.nmg.model

data class ContentArticleVotingModel(
    val poiId: String,
    val itemName: String,
    val votingCampaignId: String,
    val votingItemId: Int,
    val imageUrl: String? = null,
    val isVoted: Boolean = false,
)
