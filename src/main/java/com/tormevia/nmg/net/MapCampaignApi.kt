/*
 * Declares Retrofit suspend endpoints for map campaigns and voting campaigns. They cover campaign
 * data, campaign lists and their entries, tags, items, vote submission, vote status, article
 * placements, and an auth-token fetch. Each call returns its DTO directly, so an HTTP error or a
 * network failure arrives as an exception from the suspend call. Paths begin with a slash, so
 * Retrofit resolves them against the host root and drops any path in the base URL. Paged calls
 * take a page size and a next_page_token.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.MapCampaignAuthTokenRequestDTO
import com.tormevia.nmg.model.MapCampaignAuthTokenResponseDTO
import com.tormevia.nmg.model.MapCampaignDataDTO
import com.tormevia.nmg.model.MapCampaignDetailDTO
import com.tormevia.nmg.model.MapCampaignItemDataDTO
import com.tormevia.nmg.model.MapCampaignListItemDTO
import com.tormevia.nmg.model.MapCampaignResponseDTO
import com.tormevia.nmg.model.MapCampaignTagListItemDTO
import com.tormevia.nmg.model.MapCampaignVoteSubmitRequestDTO
import com.tormevia.nmg.model.MapCampaignVoteSubmitResponseDTO
import com.tormevia.nmg.model.MapCampaignVotingArticlePlacementItemDataDTO
import com.tormevia.nmg.model.MapCampaignVotingStatusItemDataDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query



/**
 * Suspending map and voting campaign endpoints.
 */
interface MapCampaignApi {

    /**
     * A null campaignKey makes Retrofit throw before anything is sent, because path values may not
     * be null. A null authorization only leaves the header out.
     */
    @GET("/map-campaign/{campaign_key}")
    suspend fun getCampaignData(
            @Path("campaign_key") campaignKey: String?,
            @Header("Authorization") authorization: String?
    ): MapCampaignResponseDTO<MapCampaignDataDTO>

    /**
     * This is the only call here without an Authorization header.
     */
    @POST("/auth/token")
    suspend fun fetchAuthToken(
            @Body request: MapCampaignAuthTokenRequestDTO
    ): MapCampaignAuthTokenResponseDTO

    /**
     * Null pageSize or nextPageToken values are left off the URL.
     */
    @GET("/map-campaign/{campaign_key}/campaign-list")
    suspend fun getCampaignListItems(
            @Path("campaign_key") campaignKey: String?,
            @Header("Authorization") authorization: String?,
            @Query("page_size") pageSize: Int?,
            @Query("next_page_token") nextPageToken: String?
    ): MapCampaignResponseDTO<List<MapCampaignListItemDTO>>

    /**
     * embedArticle goes out under the query name embbed_article. That string, not the parameter
     * name, is what the request carries.
     */
    @GET("/map-campaign/{campaign_key}/campaign-list-item/{id}")
    suspend fun getCampaignListItemDetail(
            @Path("campaign_key") campaignKey: String?,
            @Path("id") id: Int,
            @Header("Authorization") authorization: String?,
            @Query("embbed_article") embedArticle: Boolean?,
            @Query("article_bu") articleBu: String?
    ): MapCampaignResponseDTO<MapCampaignDetailDTO>

    /**
     * This uses the same campaign-list path as getCampaignListItems, with one id segment added.
     */
    @GET("/map-campaign/{campaign_key}/campaign-list/{id}")
    suspend fun getCampaignTags(
            @Path("campaign_key") campaignKey: String?,
            @Path("id") id: Int,
            @Header("Authorization") authorization: String?,
            @Query("page_size") pageSize: Int?,
            @Query("next_page_token") nextPageToken: String?,
            @Query("embbed_article") embedArticle: Boolean?,
            @Query("article_bu") articleBu: String?
    ): MapCampaignResponseDTO<List<MapCampaignTagListItemDTO>>

    /**
     * The page size goes out as pageSize here, while the other paged calls send page_size.
     */
    @GET("/map-campaign/{campaign_key}/items")
    suspend fun getCampaignItems(
            @Path("campaign_key") campaignKey: String?,
            @Header("Authorization") authorization: String?,
            @Query("pageSize") pageSize: Int?,
            @Query("next_page_token") nextPageToken: String?,
            @Query("embbed_article") embedArticle: Boolean?,
            @Query("article_bu") articleBu: String?
    ): MapCampaignResponseDTO<List<MapCampaignItemDataDTO>>

    /**
     * Every parameter here is non-null, so Kotlin callers must supply a key, an option id, a token
     * and a body.
     */
    @POST("/voting-campaign/{campaign_key}/voting-item/{voting_item_option_id}")
    suspend fun submitVote(
            @Path("campaign_key") campaignKey: String,
            @Path("voting_item_option_id") votingItemOptionId: Int,
            @Header("Authorization") authorization: String,
            @Body request: MapCampaignVoteSubmitRequestDTO
    ): MapCampaignResponseDTO<MapCampaignVoteSubmitResponseDTO>

    /**
     * All the ids go in one voting_item_option_ids string. Any null query value is dropped from
     * the URL.
     */
    @GET("/voting-campaign/{campaign_key}/voting-item/status")
    suspend fun getVotingStatus(
            @Path("campaign_key") campaignKey: String?,
            @Header("Authorization") authorization: String?,
            @Query("access_token") accessToken: String?,
            @Query("auth_app_id") authAppId: String?,
            @Query("device_token") deviceToken: String?,
            @Query("device_id") deviceId: String?,
            @Query("voting_item_option_ids") votingItemOptionIds: String?
    ): MapCampaignResponseDTO<List<MapCampaignVotingStatusItemDataDTO>>

    /**
     * A null articleId leaves article_id off the request.
     */
    @GET("/voting-campaign/{campaign_key}/article-placement")
    suspend fun getVotingArticlePlacements(
            @Path("campaign_key") campaignKey: String?,
            @Header("Authorization") authorization: String?,
            @Query("article_bu") articleBu: String?,
            @Query("article_id") articleId: Int?,
            @Query("page_size") pageSize: Int?,
            @Query("next_page_token") nextPageToken: String?
    ): MapCampaignResponseDTO<List<MapCampaignVotingArticlePlacementItemDataDTO>>
}
