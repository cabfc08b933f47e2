package com.tormevia.nmg.net

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackerType
import com.tormevia.nmg.model.ErrorData
import com.tormevia.nmg.model.MapCampaignAuthTokenRequestDTO
import com.tormevia.nmg.model.MapCampaignAuthTokenResponseDTO
import com.tormevia.nmg.model.MapCampaignResponseDTO
import com.tormevia.nmg.model.MapCampaignResponseStatus
import com.tormevia.nmg.model.MapCampaignVoteSubmitRequestDTO
import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.model.airec.AIRecRecommendedItem
import com.tormevia.nmg.model.airec.AIRecommendedArticlesRespondBody
import com.tormevia.nmg.model.airec.AIRecommendedPageViewEventToRecEngineRequestBody
import com.tormevia.nmg.model.airec.AIRecommendedPageViewEventToRecEngineRequestBodyEvents
import com.tormevia.nmg.model.airec.AIRecommendedPageViewEventToRecEngineResponse
import com.tormevia.nmg.model.mediace.CheckAllowBody
import com.tormevia.nmg.model.mediace.Input
import com.tormevia.nmg.model.mediace.Resource
import com.tormevia.nmg.model.mediace.Subject
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.Preferences
import container.AppContainer
import crash.CrashReporter
import hk.gotrip.mobileapp.R

/**
 * Repository behind the app's network calls. Most methods wrap a request builder in requestMap,
 * requestList or request from BaseRepository. The rest catch exceptions themselves, log them to
 * CrashReporter and return a fallback value instead of throwing.
 */
open class RepositoryImp : BaseRepository(CrashReporter.instance()), MapCampaignApiService {
    private val reqApi: NmgApi = NetworkConfig.reqApi
    private val mediaceApi: NmgApi = NetworkConfig.mediaceApi
    private val daldatixApi: NmgApi = NetworkConfig.daldatixApi
    private val mapCampaignApi: MapCampaignApi = NetworkConfig.mapCampaignApi
    private val preferences: Preferences = AppContainer.instance().appPreferences()

    suspend fun signup(
        email: String?,
        password: String?,
        userName: String?,
        newsletter: Boolean
    ): Any? = requestMap { signupRequest(this, email, password, userName, newsletter) }

    suspend fun loginWithSocial(
        provider: String?,
        socialToken: String?,
        email: String?
    ): Any? = requestMap { loginWithSocialRequest(this, provider, socialToken, email) }

    suspend fun postVerificationCode(
        email: String?,
        code: String?,
        type: String?,
        userId: String
    ): Any? = requestMap { postVerificationCodeRequest(this, email, code, type, userId, false) }

    suspend fun generateUserId(
        deviceId: String?
    ): Any? = requestMap { generateUserIdRequest(this, deviceId) }

    suspend fun refreshToken(
        accessToken: String?,
        appVersion: String?,
        refreshToken: String?
    ): Any? = requestMap { refreshTokenRequest(this, accessToken, appVersion, refreshToken) }

    suspend fun refreshTokenIfNeed() {
        val accessToken = (preferences as AppPreferences).accessToken
        val refreshToken = (preferences as AppPreferences).refreshToken
        val expiredIn = (preferences as AppPreferences).expiredIn
        val currentTime = System.currentTimeMillis() / 1000
        // Both sides are in epoch seconds, because currentTime divides milliseconds by 1000. With
        // expiredIn 1000 and currentTime 999, nothing happens. With currentTime 1001, a refresh is
        // sent. A missing access or refresh token also skips the refresh, so no call is made
        // without credentials.
        if (accessToken.isNullOrEmpty() ||
            refreshToken.isNullOrEmpty() ||
            expiredIn >= currentTime
        ) {
            return
        }
        val response = reqApi.refreshAuthToken(
            accessToken,
            NetworkConfig.APP_VERSION,
            refreshToken
        )
        (preferences as AppPreferences).accessToken = "Bearer " + response.access_token
        (preferences as AppPreferences).expiredIn = response.expires_in
    }

    // Refreshes the stored access token when it has expired; a missing refresh token fails the call
    private suspend fun refreshAccessTokenIfExpired() {
        val appPreferences = AppContainer.instance().appPreferences()
        val accessToken = appPreferences.accessToken
        // An empty token counts as logged out, just like null, so no refresh is tried. The
        // refresh-token null assertion below can throw. Every caller shown runs this inside a try,
        // so that throw turns into the caller's failure value.
        if (accessToken == null || accessToken.length <= 0 ||
            appPreferences.expiredIn >= System.currentTimeMillis() / 1000
        ) {
            return
        }
        val response = NetworkConfig.reqApi.refreshAuthToken(
            appPreferences.accessToken!!,
            NetworkConfig.APP_VERSION,
            appPreferences.refreshToken!!
        )
        appPreferences.accessToken = "Bearer " + response.access_token
        appPreferences.expiredIn = response.expires_in
    }

    suspend fun checkEmail(
        email: String
    ): Any? = requestMap { checkEmailRequest(this, email) }

    suspend fun forgetPwd(
        email: String
    ): Any? = requestMap { forgetPwdRequest(this, email) }

    suspend fun warrantDaldatixMember(): Any? = requestMap { warrantDaldatixMemberRequest(this) }

    suspend fun deleteUser(): Any? {
        return try {
            // The refresh runs first so that deactivation goes out with a current token. Any
            // exception from either step becomes a StatusResult with success set to false, not a
            // throw.
            refreshAccessTokenIfExpired()
            NetworkConfig.reqApi.deactivateUser(NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            StatusResult(false, "", ErrorData("", ex.message.toString()))
        }
    }

    suspend fun loginWithEmail(
        email: String?,
        password: String?,
        deviceId: String?
    ): Any? = requestMap { loginWithEmailRequest(this, email, password, deviceId) }

    suspend fun relatedPushToken(
        userId: String?,
        pushToken: String?
    ): Any? = requestMap { relatedPushTokenRequest(this, userId, pushToken) }

    suspend fun logout(
        userId: String?,
        token: String?,
        deviceId: String?
    ): Any? = requestMap { logoutRequest(this, userId, token, deviceId) }

    suspend fun getUserInfo(
        userId: String?,
        token: String?
    ): Any? = requestMap { getUserInfoRequest(token, this, userId) }

    open suspend fun getMaps(): List<*> {
        return try {
            // On any exception this returns an empty list, so callers see a failure the same way
            // as a server with no maps.
            reqApi.fetchMaps(NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            emptyList<Any>()
        }
    }

    open suspend fun getMapDistricts(): List<*> {
        return try {
            // A failure looks the same as an empty result: both give an empty list.
            reqApi.fetchMapDistricts(NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            emptyList<Any>()
        }
    }

    suspend fun modifyUserEmail(
        userGotrip: String?,
        token: String?,
        email: String?
    ): Any? = requestMap { modifyUserEmailRequest(this, userGotrip, token, email) }

    suspend fun modifyPwd(
        userGotrip: String?,
        token: String?,
        oPwd: String?,
        nPwd: String?
    ): Any? = requestMap { modifyPwdRequest(this, userGotrip, token, oPwd, nPwd) }

    suspend fun uploadAvator(
        userGotrip: String?,
        token: String?
    ): Any? = requestMap { uploadAvatorRequest(this, userGotrip, token) }

    suspend fun uploadProfile(
        userGotrip: String?,
        token: String?
    ): Any? = requestMap { uploadProfileRequest(this, userGotrip, token) }

    suspend fun getInitInfo(): Any? = requestMap { getInitInfoRequest(this) }

    suspend fun recordNotificationStatus(
        notification: Boolean
    ): Any? = requestMap { recordNotificationStatusRequest(this, notification) }

    suspend fun getAdData(
        adId: String?
    ): Any? = requestMap { getAdDataRequest(this, adId) }

    suspend fun getMagazineList(): Any? = requestList { getMagazineListRequest(this) }

    suspend fun getMagazineDetail(
        magazineId: Int
    ): Any? = requestMap { getMagazineDetailRequest(this, magazineId) }

    suspend fun getNews(
        page: Int,
        n: Int,
        q: String?,
        minutesToCache: Int,
        orderBy: Int,
        order: Int,
        tag: String?,
        category: String?
    ): Any? =
        request {
            getNewsRequest(this, page, n, q, minutesToCache, orderBy, order, tag, category)
        }

    suspend fun getNextArticle(
        position: Int,
        articleId: String?,
        categoryId: String?
    ): Any? = requestMap { getNextArticleRequest(this, articleId, categoryId, position) }

    suspend fun getDetail(
        articleId: String?,
        type: String?
    ): Any? = requestMap { getDetailRequest(this, articleId, type) }

    suspend fun getDetailAddCate(
        categoryId: Int,
        articleId: String?,
        type: String?
    ): Any? = requestMap { getDetailAddCateRequest(this, articleId, categoryId, type) }

    open suspend fun sendReaction(
        articleId: String,
        sentiment: String
    ): StatusResult? {
        return try {
            refreshAccessTokenIfExpired()
            // An empty sentiment removes the reaction, while any other value sets it. Both paths
            // use the refreshed token from preferences.
            if (sentiment.isEmpty()) {
                reqApi.deletePostReaction(
                    articleId,
                    AppContainer.instance().appPreferences().accessToken!!,
                    NetworkConfig.APP_VERSION
                )
            } else
                reqApi.reactToPost(
                    articleId,
                    sentiment,
                    AppContainer.instance().appPreferences().accessToken!!,
                    NetworkConfig.APP_VERSION
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            // Failures come back as a StatusResult with success set to false and the exception
            // message. This result is never null.
            StatusResult(false, "", ErrorData("", ex.message.toString()))
        }
    }

    open suspend fun sharePost(
        articleId: String
    ): StatusResult? {
        return try {
            // The token is read after the refresh. If no token is stored, the assertion throws and
            // the call ends in the failed StatusResult below.
            refreshAccessTokenIfExpired()
            val token = AppContainer.instance().appPreferences().accessToken!!
            reqApi.sharePost(articleId, token, NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            StatusResult(false, "", ErrorData("", ex.message.toString()))
        }
    }

    suspend fun postComment(
        boardId: String?,
        content: String?,
        token: String?
    ): Any? = requestMap { postCommentRequest(this, boardId, content, token) }

    /**
     * The arguments are passed as a, aid, type, which is not the order of the parameters.
     */
    suspend fun postBookMark(
        a: String,
        type: String,
        aid: String,
        cookie: String
    ): Any? = requestMap { postBookMarkRequest(this, a, aid, type, cookie) }

    /**
     * The request builder takes aid before type, so the order here differs from the parameter
     * list.
     */
    suspend fun delBookMark(
        a: String,
        type: String,
        aid: String,
        cookie: String
    ): Any? = requestMap { delBookMarkRequest(this, a, aid, type, cookie) }

    /**
     * Offset 0 and a limit of Int.MAX_VALUE ask for every bookmark in a single request.
     */
    suspend fun getBookMarkList(
        cookie: String?
    ): Any? = request { getBookMarkListRequest(this, cookie, 0, Int.MAX_VALUE) }

    /**
     * Comments are always fetched with the board type "video".
     */
    suspend fun getComments(
        boardId: String?
    ): Any? = request { getCommentsRequest(this, boardId, "video") }

    suspend fun getVideos(
        page: Int,
        catId: Int
    ): Any? = request { getVideosRequest(this, page, catId) }

    suspend fun getVideoByPlayList(
        position: Int,
        boardId: Int
    ): Any? = request { getVideoByPlayListRequest(this, boardId, position) }

    /**
     * This method has no try/catch, unlike the methods near it. Errors from the refresh or from
     * the fetch reach the caller.
     */
    open suspend fun getVideoCategories(): Any? {
        refreshTokenIfNeed()
        return reqApi.fetchVideoCategories()
    }

    suspend fun getVideoById(tvShowId: String): Any? = requestMap {
        getVideoByIdRequest(
            this,
            tvShowId
        )
    }

    suspend fun getCategories(): Any? =
        request { getCategoriesRequest(this) }

    open suspend fun searchArticles(articleName: String, page: Int): Any? =
        request {
            // The page size is fixed at 20 items.
            searchArticlesRequest(this, articleName, page, 20)
        }

    suspend fun getSuggestions(articleName: String): Any? =
        requestList {
            getSuggestionsRequest(this, articleName)
        }

    suspend fun getHotKeywords(): Any? =
        requestList {
            getHotKeywordsRequest(this)
        }

    suspend fun getHotArticles(): Any? =
        requestList {
            getHotArticlesRequest(this)
        }

    open suspend fun getColumnists(): List<*> {
        return try {
            // Errors are logged and turned into an empty list.
            reqApi.fetchColumnists()
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            emptyList<Any>()
        }
    }

    open suspend fun getCarouselData(id: Int?, type: String?): Any? {
        return try {
            refreshAccessTokenIfExpired()
            // Even though the return type is Any?, a failure returns an empty list, never null.
            NetworkConfig.reqApi.fetchCarouselData(NetworkConfig.APP_VERSION, id, type)
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            emptyList<Any>()
        }
    }

    suspend fun getPostsByWPCategory(
        categoryId: Int,
        page: String?,
        perPage: Int,
        lang: String?
    ): Any? =
        request {
            getPostsByWPCategoryRequest(this, categoryId, page, perPage, lang)
        }

    suspend fun getTVVideoDetail(nodeId: String): Any? =
        requestMap {
            getTVVideoDetailRequest(this, nodeId)
        }

    suspend fun getTVVideosList(
        n: String?,
        source: String?,
        category: String?,
        minutesToCache: String,
        orderBy: String?
    ): Any? =
        requestMap {
            getTVVideosListRequest(minutesToCache, orderBy, this, n, source, category)
        }

    suspend fun getReviewDetail(nodeId: String): Any? =
        request {
            getReviewDetailRequest(this, nodeId)
        }

    suspend fun getRelatedReviews(tagId: Int): Any? =
        request {
            getRelatedReviewsRequest(this, tagId)
        }

    suspend fun getRewardDetail(n: String): Any? =
        request {
            getRewardDetailRequest(this, n)
        }

    suspend fun getDaldaTixPopupFlag(showDaldaTixAd: Boolean): Any? =
        requestMap {
            getDaldaTixPopupFlagRequest(this, showDaldaTixAd)
        }

    suspend fun getDaldatixIntroHtml(): Any? =
        requestMap {
            getDaldatixIntroHtmlRequest(this)
        }

    suspend fun getDaldatixRecordData(page: Int): Any? =
        requestMap {
            // Records are fetched 20 per page.
            getDaldatixRecordDataRequest(this, page, 20)
        }

    suspend fun getDaldatixUserProfile(): Any? =
        requestMap {
            getDaldatixUserProfileRequest(this)
        }

    suspend fun getItrialerUserList(page: Int, totalCount: Int): Any? =
        requestMap {
            getItrialerUserListRequest(this, page, totalCount)
        }

    suspend fun getReviewsByTag(tagId: String, page: Int, catStatus: Int): Any? =
        requestMap {
            getReviewsByTagRequest(this, tagId, page, catStatus)
        }

    suspend fun getDaldatixHomePageData(): Any? =
        requestMap {
            getDaldatixHomePageDataRequest(this)
        }

    suspend fun getLatestReviews(): Any? =
        request {
            getLatestReviewsRequest(this)
        }

    suspend fun getHomeHotProductList(): Any? =
        request {
            getHomeHotProductListRequest(this)
        }

    override suspend fun checkVotingStatus(
        type: String?,
        appVersion: String?,
        authToken: String?,
        nmgUserId: String?,
        token: String?,
        voterId: String?,
        campaignId: String?,
    ): Any? {
        // Like the other campaign calls, a response without the success code leads to a token
        // fetch and one retry through the fallback request.
        return mapCampaignHandle(
            request = { checkVotingStatusRequest(this, type, appVersion, authToken, nmgUserId, token, voterId, campaignId) },
            retryRequest = { checkVotingStatusFallbackRequest(this, type, authToken, nmgUserId, token, voterId, campaignId) }
        )
    }

    suspend fun getInAppLink(
        deepLink: String?,
        nextUrl: String?
    ): Any? =
        requestMap {
            getInAppLinkRequest(deepLink, this, nextUrl)
        }

    suspend fun getPlayList(): Any? =
        requestMap {
            getPlayListRequest(this)
        }

    suspend fun getDeepLink(userGotrip: String?): Any? =
        requestMap {
            getDeepLinkRequest(this, userGotrip)
        }

    suspend fun getEventDetail(nodeId: String): Any? =
        requestMap {
            getEventDetailRequest(this, nodeId)
        }

    suspend fun getFloatingActionConfigurations(language: String?): Any? =
        requestList {
            getFloatingActionConfigurationsRequest(this, language)
        }

    suspend fun getOnboardingPopupConfigurations(language: String?): Any? =
        requestList {
            getOnboardingPopupConfigurationsRequest(this, language)
        }

    suspend fun updatePushEnabled(token: String?, enabled: Boolean): Any? =
        requestMap {
            updatePushEnabledRequest(this, token, enabled)
        }

    suspend fun logClientTracker(
        entityType: ClientTrackerEntityType,
        entityId: String?,
        action: ClientTrackerType
    ): Any? =
        requestMap {
            logClientTrackerRequest(this, entityType, entityId, action)
        }

    suspend fun getProductsByCategory(
        categoryId: String?,
        page: Int,
        pageSize: Int
    ): Any? =
        requestMap {
            getProductsByCategoryRequest(this, categoryId, page, pageSize)
        }

    suspend fun getProductsByTag(
        tagId: String?,
        page: Int,
        pageSize: Int
    ): Any? =
        requestMap {
            getProductsByTagRequest(this, tagId, page, pageSize)
        }

    suspend fun getProductReviews(
        productId: Int?,
        sortType: Int
    ): Any? =
        requestMap {
            // Only 3 reviews are requested here.
            getProductReviewsRequest(this, productId, sortType, 3)
        }

    suspend fun getProductDetail(productId: String): Any? =
        request {
            getProductDetailRequest(this, productId)
        }

    suspend fun postWishProduct(
        productId: Int,
        token: String?
    ): Any? =
        requestMap {
            postWishProductRequest(this, productId, token)
        }

    suspend fun addUserOptions(
        userId: String?,
        options: String?
    ): Any? =
        requestMap {
            addUserOptionsRequest(this, userId, options)
        }

    suspend fun getFavorBgInfo(): Any? =
        requestMap {
            getFavorBgInfoRequest(this)
        }

    suspend fun getFavorOptions(): Any? =
        requestList {
            getFavorOptionsRequest(this)
        }

    suspend fun getProductOtherComments(productId: Int?, sortType: Int): Any? =
        requestMap {
            // Other comments are fetched 9 at a time.
            getProductOtherCommentsRequest(this, productId, sortType, 9)
        }

    suspend fun getPurchaseHistory(page: Int): Any? =
        request {
            // Purchase history is fetched 10 entries per page.
            getPurchaseHistoryRequest(this, page, 10)
        }

    suspend fun getDigitalCover(): Any? =
        requestMap {
            getDigitalCoverRequest(this)
        }

    suspend fun getCategoriesWithBubbles(): Any? =
        request {
            getCategoriesWithBubblesRequest(this)
        }

    suspend fun getCategoryBubbles(): Any? =
        requestList {
            getCategoryBubblesRequest(this)
        }

    suspend fun getSubscriptionProducts(): Any? =
        requestList {
            getSubscriptionProductsRequest(this)
        }

    suspend fun postRequestVerificationCode(a: String?, t: String?, cid: String?): Any? =
        requestMap {
            postRequestVerificationCodeRequest(this, a, t, cid)
        }

    suspend fun getCommonMemberUserProfile(memberId: String): Any? =
        requestMap {
            getCommonMemberUserProfileRequest(this, memberId)
        }

    suspend fun getCommonMemberReviews(memberId: String, page: Int, catStatus: Int): Any? =
        requestMap {
            getCommonMemberReviewsRequest(this, memberId, page, catStatus)
        }

    suspend fun getKolUserReviews(memberId: String, follow: Boolean, page: Int, catStatus: Int): Any? =
        requestMap {
            getKolUserReviewsRequest(this, memberId, follow, page, catStatus)
        }

    suspend fun inappPopups(ids: List<String>): Any? =
        requestMap {
            inappPopupsRequest(ids, this)
        }

    fun loadAppOpenAd(context: Context, callback: AppOpenAd.AppOpenAdLoadCallback) {
        // Ad loading gives up on the network request after 6000 ms, which is 6 seconds. The
        // callback reports the result asynchronously, so this method returns before loading
        // finishes.
        val request = AdRequest.Builder().setHttpTimeoutMillis(6000).build()
        val adUnitId = context.getString(R.string.ad_unit_id_app_open)
        AppOpenAd.load(context, adUnitId, request, 1, callback)
    }

    suspend fun checkMediaceAllow(ids: List<String>): Boolean? {
        return try {
            val accessToken = AppContainer.instance().appPreferences().accessToken
            // A caller with no token gets false without any network call or refresh.
            if (accessToken == null || accessToken.length <= 0) {
                return false
            }
            refreshAccessTokenIfExpired()
            val resource = Resource("ED", ids, "wp_article")
            val appPreferences = AppContainer.instance().appPreferences()
            val subject = Subject("ED", appPreferences.userId, "NMGONE", appPreferences.subjectType)
            val input = Input("VIEW", resource, subject)
            val body = CheckAllowBody(input)
            // The token is read again here, not reused from the top, because the refresh above may
            // have replaced it.
            mediaceApi.checkAllow(body, AppContainer.instance().appPreferences().accessToken!!).result
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            // Any failure, including a failed refresh, returns false. Callers cannot tell an error
            // apart from a real denial.
            false
        }
    }

    suspend fun checkMediaceEMagazine(): Boolean? {
        return try {
            val accessToken = AppContainer.instance().appPreferences().accessToken
            if (accessToken == null || accessToken.length <= 0) {
                // A caller with no token gets false without any network call or refresh.
                return false
            }
            refreshAccessTokenIfExpired()
            val resource = Resource("ED", null, "e_mag")
            val appPreferences = AppContainer.instance().appPreferences()
            val subject = Subject("ED", appPreferences.userId, "NMGONE", appPreferences.subjectType)
            val input = Input("VIEW", resource, subject)
            val body = CheckAllowBody(input)
            // The token is read again after the refresh, for the same reason as in
            // checkMediaceAllow.
            mediaceApi.checkAllow(body, AppContainer.instance().appPreferences().accessToken!!).result
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            // Errors and denials both come back as false.
            false
        }
    }

    /**
     * This calls the API directly, with no error handling and no retry.
     */
    override suspend fun fetchAuthToken(body: MapCampaignAuthTokenRequestDTO): MapCampaignAuthTokenResponseDTO =
        mapCampaignApi.fetchAuthToken(body)

    /**
     * The token request is sent with a fixed client id and secret pair. The result may be null,
     * and mapCampaignHandle checks for that.
     */
    suspend fun getMapCampaignAccessToken(): String? {
        val body = MapCampaignAuthTokenRequestDTO("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        val response = mapCampaignApi.fetchAuthToken(body)
        return response.accessToken
    }

    // Runs the request; on a non-success code fetches a new campaign token, stores it and retries once
    suspend fun <T> mapCampaignHandle(
        request: suspend () -> MapCampaignResponseDTO<T>,
        retryRequest: suspend () -> MapCampaignResponseDTO<T>
    ): MapCampaignResponseDTO<T> {
        val response = request()
        if (response.code == MapCampaignResponseStatus.Success.toCode()) {
            return response
        }
        // The new campaign token is stored even when it is null, so a failed fetch clears whatever
        // token was saved before.
        val accessToken = getMapCampaignAccessToken()
        (preferences as AppPreferences).mapCampaignAccessToken = accessToken
        if (accessToken == null) {
            return MapCampaignResponseDTO(MapCampaignResponseStatus.FailToGetAccessToken.toCode())
        }
        // The retry runs at most once, and its result is returned as it is, even when it also
        // fails. The retry lambdas get fewer arguments than the first request, for example no
        // authToken, so they must not depend on the caller's original token.
        return retryRequest()
    }

    override suspend fun getMapCampaignListItems(
        appVersion: String,
        id: Int,
        authToken: String?,
        size: Int?,
        os: String,
        pts: Boolean?,
        tag: String?
    ): Any? {
        return mapCampaignHandle(
            request = { getMapCampaignListItemsRequest(this@RepositoryImp, appVersion, id, authToken, size, os, pts, tag) },
            retryRequest = { getMapCampaignListItemsFallbackRequest(this@RepositoryImp, appVersion, id, size, os, pts, tag) }
        )
    }

    override suspend fun getMapCampaignItems(
        os: String,
        userId: String?,
        size: Int?,
        campaign: String,
        pts: Boolean?,
        orderBy: String?
    ): Any? {
        return mapCampaignHandle(
            request = { getMapCampaignItemsRequest(this@RepositoryImp, os, userId, size, campaign, pts, orderBy) },
            retryRequest = { getMapCampaignItemsFallbackRequest(this@RepositoryImp, os, size, campaign, pts, orderBy) }
        )
    }

    override suspend fun getMapCampaignList(authToken: String?, campaign: String, size: Int?, type: String): Any? {
        return mapCampaignHandle(
            request = { getMapCampaignListRequest(this@RepositoryImp, authToken, campaign, size, type) },
            retryRequest = { getMapCampaignListFallbackRequest(this@RepositoryImp, authToken, size, type) }
        )
    }

    override suspend fun getMapCampaignListItemDetails(
        item: String,
        id: Int,
        campaign: String,
        pts: Boolean?,
        type: String
    ): Any? {
        return mapCampaignHandle(
            request = { getMapCampaignListItemDetailsRequest(this@RepositoryImp, item, id, campaign, pts, type) },
            retryRequest = { getMapCampaignListItemDetailsFallbackRequest(this@RepositoryImp, item, id, pts, type) }
        )
    }

    override suspend fun getMapCampaign(
        appVersion: String,
        campaign: String
    ): Any? {
        return mapCampaignHandle(
            request = { getMapCampaignRequest(this@RepositoryImp, appVersion, campaign) },
            retryRequest = { getMapCampaignFallbackRequest(this@RepositoryImp, appVersion) }
        )
    }

    override suspend fun getVotingArticlePlacement(
        imageWidthUrl: String,
        imageHeightUrl: String,
        collectionKey: String,
        width: Int?,
        height: Int?,
        format: String
    ): Any? {
        return mapCampaignHandle(
            request = { getVotingArticlePlacementRequest(this@RepositoryImp, imageWidthUrl, imageHeightUrl, collectionKey, width, height, format) },
            retryRequest = { getVotingArticlePlacementFallbackRequest(this@RepositoryImp, imageWidthUrl, collectionKey, width, height, format) }
        )
    }

    override suspend fun submitVote(campaign: String, id: Int, appVersion: String, body: MapCampaignVoteSubmitRequestDTO): Any? {
        return mapCampaignHandle(
            request = { submitVoteRequest(this@RepositoryImp, campaign, id, appVersion, body) },
            retryRequest = { submitVoteFallbackRequest(this@RepositoryImp, campaign, id, body) }
        )
    }

    open suspend fun getAIRecommendedArticles(): AIRecommendedArticlesRespondBody {
        return try {
            // No recommendation variant is available, so the request is never sent
            throw NullPointerException()
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            // This method always returns an empty default body, because the line above always
            // throws.
            AIRecommendedArticlesRespondBody()
        }
    }

    open suspend fun postPageViewEventToRecEngineApi(
        recommendedItem: AIRecRecommendedItem
    ): AIRecommendedPageViewEventToRecEngineResponse? {
        return try {
            // The request body always carries exactly one page_view event, built from the item's
            // post id and trace info.
            ApiClient.apiService.postRecommendPageViewEvent(
                AIRecommendedPageViewEventToRecEngineRequestBody(
                    NetworkConfig.APP_VERSION,
                    "",
                    arrayListOf(
                        AIRecommendedPageViewEventToRecEngineRequestBodyEvents(
                            recommendedItem.newsappPostId,
                            "page_view",
                            recommendedItem.traceInfo
                        )
                    )
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReporter.instance().log(ex.toString())
            // On failure this returns a default response object, never null.
            AIRecommendedPageViewEventToRecEngineResponse()
        }
    }
}
