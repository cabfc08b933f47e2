/*
 * Declares the remote endpoints for map campaigns and voting campaigns, one abstract method per
 * endpoint. Every method ends in a Continuation and returns Object, which is how Kotlin suspend
 * functions look from Java, so callers use them from coroutines and the result type is the
 * Continuation's type argument. All methods except fetchAuthToken take an Authorization string,
 * and only fetchAuthToken returns an unwrapped response instead of MapCampaignResponseDTO. List
 * endpoints page with a page-size number and a next_page_token string.
 */
package com.tormevia.nmg.net;

import com.tormevia.nmg.model.MapCampaignAuthTokenRequestDTO;
import com.tormevia.nmg.model.MapCampaignAuthTokenResponseDTO;
import com.tormevia.nmg.model.MapCampaignDataDTO;
import com.tormevia.nmg.model.MapCampaignDetailDTO;
import com.tormevia.nmg.model.MapCampaignItemDataDTO;
import com.tormevia.nmg.model.MapCampaignListItemDTO;
import com.tormevia.nmg.model.MapCampaignResponseDTO;
import com.tormevia.nmg.model.MapCampaignTagListItemDTO;
import com.tormevia.nmg.model.MapCampaignVoteSubmitRequestDTO;
import com.tormevia.nmg.model.MapCampaignVoteSubmitResponseDTO;
import com.tormevia.nmg.model.MapCampaignVotingArticlePlacementItemDataDTO;
import com.tormevia.nmg.model.MapCampaignVotingStatusItemDataDTO;

import dl.a_2;
import dl.f_2;
import dl.i_2;
import dl.o_2;
import dl.s_2;
import dl.t_2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MapCampaignApi {

    /**
     * The {campaign_key} placeholder in the path matches the name given to campaignKey. The result
     * wraps a single MapCampaignDataDTO.
     */
    @f_2("/map-campaign/{campaign_key}")
    Object getCampaignData(@s_2("campaign_key") String campaignKey,
                           @i_2("Authorization") String authorization,
                           Continuation<? super MapCampaignResponseDTO<MapCampaignDataDTO>> continuation);

    /**
     * Takes neither a campaign key nor an Authorization argument, only a request DTO. The response
     * arrives as MapCampaignAuthTokenResponseDTO itself, not inside MapCampaignResponseDTO.
     */
    @o_2("/auth/token")
    Object fetchAuthToken(@a_2 MapCampaignAuthTokenRequestDTO request,
                          Continuation<? super MapCampaignAuthTokenResponseDTO> continuation);

    /**
     * Returns one page of campaign-list entries. pageSize and nextPageToken are boxed types, so
     * callers may pass null for either of them.
     */
    @f_2("/map-campaign/{campaign_key}/campaign-list")
    Object getCampaignListItems(@s_2("campaign_key") String campaignKey,
                                @i_2("Authorization") String authorization,
                                @t_2("page_size") Integer pageSize,
                                @t_2("next_page_token") String nextPageToken,
                                Continuation<? super MapCampaignResponseDTO<List<MapCampaignListItemDTO>>> continuation);

    /**
     * Takes two path placeholders: the campaign key and the int list-item id. The embbed_article
     * and article_bu strings name the two extra inputs, which must be sent under exactly these
     * spellings.
     */
    @f_2("/map-campaign/{campaign_key}/campaign-list-item/{id}")
    Object getCampaignListItemDetail(@s_2("campaign_key") String campaignKey,
                                     @s_2("id") int id,
                                     @i_2("Authorization") String authorization,
                                     @t_2("embbed_article") Boolean embedArticle,
                                     @t_2("article_bu") String articleBu,
                                     Continuation<? super MapCampaignResponseDTO<MapCampaignDetailDTO>> continuation);

    /**
     * Addresses a campaign list by id and returns a page of tag items for it. It combines the
     * paging inputs with the same embbed_article and article_bu inputs used by the detail
     * endpoint.
     */
    @f_2("/map-campaign/{campaign_key}/campaign-list/{id}")
    Object getCampaignTags(@s_2("campaign_key") String campaignKey,
                           @s_2("id") int id,
                           @i_2("Authorization") String authorization,
                           @t_2("page_size") Integer pageSize,
                           @t_2("next_page_token") String nextPageToken,
                           @t_2("embbed_article") Boolean embedArticle,
                           @t_2("article_bu") String articleBu,
                           Continuation<? super MapCampaignResponseDTO<List<MapCampaignTagListItemDTO>>> continuation);

    /**
     * Returns a page of campaign items. This endpoint names its page size pageSize, while the list
     * endpoints use page_size, so each key has to be kept as written.
     */
    @f_2("/map-campaign/{campaign_key}/items")
    Object getCampaignItems(@s_2("campaign_key") String campaignKey,
                            @i_2("Authorization") String authorization,
                            @t_2("pageSize") Integer pageSize,
                            @t_2("next_page_token") String nextPageToken,
                            @t_2("embbed_article") Boolean embedArticle,
                            @t_2("article_bu") String articleBu,
                            Continuation<? super MapCampaignResponseDTO<List<MapCampaignItemDataDTO>>> continuation);

    /**
     * Casts a vote: the campaign key and the chosen option id fill the two path placeholders. The
     * vote details travel in the request DTO, which carries the same a_2 annotation as the token
     * request.
     */
    @o_2("/voting-campaign/{campaign_key}/voting-item/{voting_item_option_id}")
    Object submitVote(@s_2("campaign_key") String campaignKey,
                      @s_2("voting_item_option_id") int votingItemOptionId,
                      @i_2("Authorization") String authorization,
                      @a_2 MapCampaignVoteSubmitRequestDTO request,
                      Continuation<? super MapCampaignResponseDTO<MapCampaignVoteSubmitResponseDTO>> continuation);

    /**
     * Passes device and app credentials as separate named inputs. The option ids travel as one
     * String, so callers must join several ids into that single string themselves.
     */
    @f_2("/voting-campaign/{campaign_key}/voting-item/status")
    Object getVotingStatus(@s_2("campaign_key") String campaignKey,
                           @i_2("Authorization") String authorization,
                           @t_2("access_token") String accessToken,
                           @t_2("auth_app_id") String authAppId,
                           @t_2("device_token") String deviceToken,
                           @t_2("device_id") String deviceId,
                           @t_2("voting_item_option_ids") String votingItemOptionIds,
                           Continuation<? super MapCampaignResponseDTO<List<MapCampaignVotingStatusItemDataDTO>>> continuation);

    /**
     * Looks up article placements for a campaign by article_bu and an optional boxed articleId. It
     * pages with the same page_size and next_page_token pair as the list endpoints.
     */
    @f_2("/voting-campaign/{campaign_key}/article-placement")
    Object getVotingArticlePlacements(@s_2("campaign_key") String campaignKey,
                                      @i_2("Authorization") String authorization,
                                      @t_2("article_bu") String articleBu,
                                      @t_2("article_id") Integer articleId,
                                      @t_2("page_size") Integer pageSize,
                                      @t_2("next_page_token") String nextPageToken,
                                      Continuation<? super MapCampaignResponseDTO<List<MapCampaignVotingArticlePlacementItemDataDTO>>> continuation);
}
