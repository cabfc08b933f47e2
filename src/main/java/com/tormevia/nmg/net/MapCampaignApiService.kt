/*
 * Extends the campaign API with suspend calls whose results are typed only as Any?, so callers
 * must cast each result themselves. The two top-level extensions cast the service to RepositoryImp
 * and delegate to it, and they throw ClassCastException for any other implementation.
 */
package com.tormevia.nmg.net

/**
 * Combines the campaign endpoints with the repository's campaign calls under one service type.
 */
interface MapCampaignApiService : MapCampaignApi {
    /**
     * Every parameter is nullable, so a caller may pass null for any of them, and the
     * implementation decides how each null is handled.
     */
    suspend fun checkVotingStatus(
        campaignKey: String?,
        authorization: String?,
        accessToken: String?,
        authAppId: String?,
        deviceToken: String?,
        deviceId: String?,
        votingItemOptionIds: String?,
    ): Any?

    suspend fun getMapCampaignListItems(
        appVersion: String,
        id: Int,
        authToken: String?,
        size: Int?,
        os: String,
        pts: Boolean?,
        tag: String?
    ): Any?

    suspend fun getMapCampaignItems(
        os: String,
        userId: String?,
        size: Int?,
        campaign: String,
        pts: Boolean?,
        orderBy: String?
    ): Any?

    suspend fun getMapCampaignList(campaignKey: String?, authorization: String, size: Int?, nextPageToken: String): Any?

    suspend fun getMapCampaignListItemDetails(
        item: String,
        id: Int,
        campaign: String,
        pts: Boolean?,
        type: String
    ): Any?

    suspend fun getMapCampaign(appVersion: String, campaign: String): Any?

    suspend fun getVotingArticlePlacement(
        imageWidthUrl: String,
        imageHeightUrl: String,
        collectionKey: String,
        width: Int?,
        height: Int?,
        format: String
    ): Any?
}

/** The daldaTix member calls that the member profile's view model makes on this service. */
suspend fun MapCampaignApiService.getCommonMemberUserProfile(memberId: String) =
    (this as RepositoryImp).getCommonMemberUserProfile(memberId)

/**
 * Passes memberId, page and catStatus through unchanged and in the same order, and needs the same
 * RepositoryImp receiver as the profile call above.
 */
suspend fun MapCampaignApiService.getCommonMemberReviews(memberId: String, page: Int, catStatus: Int) =
    (this as RepositoryImp).getCommonMemberReviews(memberId, page, catStatus)
