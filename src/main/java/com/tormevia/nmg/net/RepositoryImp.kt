/*
 * Repository that turns app-level requests into calls on several HTTP API clients taken from
 * NetworkConfig, plus one recommendation service from ApiClient and the loading of app-open ads.
 * Most methods pass one API call to the request, requestMap or requestList helpers inherited from
 * BaseRepository. Others catch exceptions themselves, print and log them to Crashlytics, and
 * return a fallback value such as a failed StatusResult, an empty list or false. Login state lives
 * in AppPreferences: the access token, its expiry in seconds, the refresh token and a separate map
 * campaign token. Methods that read the stored access token first run a refresh helper so the
 * token they read is the current one. Map campaign calls go through mapCampaignHandle, which can
 * fetch a new campaign token and retry once.
 */
package com.tormevia.nmg.net

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackerType
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.ErrorData
import com.tormevia.nmg.model.InAppLinkParams
import com.tormevia.nmg.model.MapCampaignAuthTokenRequestDTO
import com.tormevia.nmg.model.MapCampaignAuthTokenResponseDTO
import com.tormevia.nmg.model.MapCampaignResponseDTO
import com.tormevia.nmg.model.MapCampaignResponseStatus
import com.tormevia.nmg.model.MapCampaignVoteSubmitRequestDTO
import com.tormevia.nmg.model.MapCampaignVoteSubmitResponseDTO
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
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hk.gotrip.mobileapp.R

/**
 * Built with the Crashlytics instance passed to BaseRepository. Any MapCampaignApi member not
 * overridden here is forwarded by class delegation to NetworkConfig.mapCampaignApi. The
 * MapCampaignApiService overrides below wrap that same client in mapCampaignHandle instead.
 * Methods marked open can be replaced in subclasses.
 */
open class RepositoryImp : BaseRepository(FirebaseCrashlytics.getInstance()), MapCampaignApiService,
    MapCampaignApi by NetworkConfig.mapCampaignApi {
    private val reqApi: NmgApi = NetworkConfig.reqApi
    /**
     * A getter that returns the same reqApi instance, so code in the module can reach the main
     * client without a second copy.
     */
    internal val api: NmgApi get() = reqApi
    private val mediaceApi: NmgApi = NetworkConfig.mediaceApi
    private val daldatixApi: NmgApi = NetworkConfig.daldatixApi
    private val mapCampaignApi: MapCampaignApi = NetworkConfig.mapCampaignApi
    /**
     * Resolved once, when the object is built. NmgApplication.instance must already be set or the
     * !! throws a NullPointerException. Every read and write of token state in this class goes
     * through the shared AppPreferences.
     */
    internal val preferences: AppPreferences = NmgApplication.instance!!.appPreferences()

    suspend fun loginWithSocial(
        provider: String?,
        socialToken: String?,
        email: String?
    ) = requestMap { reqApi.socialLogin(provider, socialToken, email) }

    /**
     * Sends only the code and email with the app version. The last three arguments are fixed at
     * null, null and false.
     */
    suspend fun postVerificationCode(
        email: String?,
        code: String?,
        type: String?,
        userId: String
    ) = requestMap { reqApi.loginWithVerifyCode(NetworkConfig.APP_VERSION, code, email, null, null, false) }

    suspend fun generateUserId(
        deviceId: String?
    ) = requestMap { reqApi.fetchUserIdByDevice(deviceId) }

    /**
     * Passes the caller's values straight through, unlike refreshTokenIfNeed, which reads the
     * tokens from preferences and stores the result.
     */
    suspend fun refreshToken(
        accessToken: String?,
        appVersion: String?,
        refreshToken: String?
    ) = requestMap { reqApi.refreshAuthToken(accessToken, appVersion, refreshToken) }

    /**
     * Refreshes only when both stored tokens are non-empty and the stored expiry has passed. It
     * then saves the new token and expiry. There is no try here, so a failed refresh call throws
     * to the caller, such as getVideoCategories.
     */
    suspend fun refreshTokenIfNeed() {
        val accessToken = preferences.accessToken
        val refreshToken = preferences.refreshToken
        val expiredIn = preferences.expiredIn
        // Milliseconds are turned into whole seconds to match the stored expiry, for example 5,500
        // ms becomes 5 s by integer division.
        val currentTime = System.currentTimeMillis() / 1000
        // With expiredIn 100, a current time of 99 returns early and 101 goes on to refresh. An
        // equal value of 100 still counts as valid.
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
        // The new token is stored with the Bearer prefix, and later calls pass the stored value as
        // it is. The stored token, prefix included, is also what the next refresh sends as
        // accessToken.
        preferences.accessToken = "Bearer " + response.access_token
        preferences.expiredIn = response.expires_in
    }

    // Refreshes the stored access token when it has expired; a missing refresh token fails the call
    private suspend fun refreshAccessTokenIfExpired() {
        val appPreferences = NmgApplication.instance!!.appPreferences()
        val accessToken = appPreferences.accessToken
        // Only the access token's presence and the expiry are checked before the refresh, unlike
        // refreshTokenIfNeed, which also checks the refresh token up front.
        if (accessToken == null || accessToken.length <= 0 ||
            appPreferences.expiredIn >= System.currentTimeMillis() / 1000
        ) {
            return
        }
        // Goes to NetworkConfig.reqApi directly, the same client held in reqApi. Every caller
        // wraps this helper in its own try, so a failed refresh ends in that caller's fallback.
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
    ) = requestMap { reqApi.checkEmailAvailability(email, NetworkConfig.APP_VERSION) }

    suspend fun forgetPwd(
        email: String
    ) = requestMap { reqApi.requestPasswordReset(email, false) }

    suspend fun warrantDaldatixMember() = requestMap { daldatixApi.postUserWarrant() }

    /**
     * Refreshes first so an expired token is replaced before the deactivation call. Any exception,
     * including one from the refresh, becomes StatusResult(false, ...) carrying the exception
     * message.
     */
    suspend fun deleteUser(): StatusResult {
        return try {
            refreshAccessTokenIfExpired()
            NetworkConfig.reqApi.deactivateUser(NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            StatusResult(false, "", ErrorData("", ex.message.toString()))
        }
    }

    suspend fun loginWithEmail(
        deviceId: String?,
        email: String?,
        password: String?
    ) = requestMap { reqApi.loginWithEmail(deviceId, email, password) }

    suspend fun relatedPushToken(
        userId: String?,
        pushToken: String?
    ) = requestMap { reqApi.postInit(userId, pushToken) }

    suspend fun logout(
        userId: String?,
        token: String?,
        deviceId: String?
    ) = requestMap { reqApi.logout(userId, token, deviceId) }

    suspend fun getUserInfo(
        userId: String?,
        token: String?
    ) = requestMap { reqApi.fetchUserProfile(token, userId, NetworkConfig.APP_VERSION) }

    /**
     * Returns an empty list on any exception, so callers cannot tell a failed call from a server
     * that has no maps.
     */
    open suspend fun getMaps(): List<*> {
        return try {
            reqApi.fetchMaps(NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            emptyList<Any>()
        }
    }

    /**
     * Same fallback as getMaps: any failure yields an empty list.
     */
    open suspend fun getMapDistricts(): List<*> {
        return try {
            reqApi.fetchMapDistricts(NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            emptyList<Any>()
        }
    }

    /**
     * The app version is sent between the user id and the token, in the order the API call takes.
     */
    suspend fun modifyUserEmail(
        userGotrip: String?,
        token: String?,
        email: String?
    ) = requestMap { reqApi.updateUserEmail(userGotrip, NetworkConfig.APP_VERSION, token, email) }

    suspend fun modifyPwd(
        userGotrip: String?,
        token: String?,
        oPwd: String?,
        nPwd: String?
    ) = requestMap { reqApi.updatePassword(token, userGotrip, oPwd, nPwd) }

    /**
     * The first argument is always null. Only the user id, app version and token come from here.
     */
    suspend fun uploadAvator(
        userGotrip: String?,
        token: String?
    ) = requestMap { reqApi.updateAvatar(null, userGotrip, NetworkConfig.APP_VERSION, token) }

    suspend fun uploadProfile(
        userGotrip: String?,
        token: String?
    ) = requestMap { reqApi.updateUserProfile(null, userGotrip, NetworkConfig.APP_VERSION, token) }

    suspend fun getInitInfo() = requestMap { reqApi.fetchInitInfo() }

    /**
     * The flag is sent as an integer: true becomes 1, false becomes 0.
     */
    suspend fun recordNotificationStatus(
        notification: Boolean
    ) = requestMap { reqApi.updateNotificationStatus(if (notification) 1 else 0) }

    suspend fun getAdData(
        adId: String?
    ) = requestMap { reqApi.fetchBottomStickyAd(adId) }

    /**
     * Fixed arguments 0 and 1000 are passed, so the list size is not chosen by the caller.
     */
    suspend fun getMagazineList() = requestList { reqApi.fetchMagazines(NetworkConfig.APP_VERSION, 0, 1000) }

    suspend fun getMagazineDetail(
        magazineId: Int
    ) = requestMap { reqApi.fetchMagazineDetail(magazineId, NetworkConfig.APP_VERSION) }

    /**
     * Forwards every filter unchanged and adds the fixed value ranking_widget as the last
     * argument. The result goes through request rather than requestMap.
     */
    suspend fun getNews(
        page: Int,
        n: Int,
        q: String?,
        minutesToCache: Int,
        orderBy: Int,
        order: Int,
        tag: String?,
        category: String?
    ) =
        request {
            reqApi.fetchPostsFiltered(page, n, q, minutesToCache, orderBy, order, tag, category, "ranking_widget")
        }

    /**
     * Arguments are reordered for the API: article id, category id, position, then a fixed null.
     */
    suspend fun getNextArticle(
        position: Int,
        articleId: String?,
        categoryId: String?
    ) = requestMap { reqApi.fetchNextPost(articleId, categoryId, position, null) }

    /**
     * Also sends the fixed ranking_widget value after the id and type.
     */
    suspend fun getDetail(
        articleId: String?,
        type: String?
    ) = requestMap { reqApi.fetchPostDetailById(articleId, type, "ranking_widget") }

    suspend fun getDetailAddCate(
        categoryId: Int,
        articleId: String?,
        type: String?
    ) = requestMap { reqApi.fetchNewsDetail(articleId, categoryId, type, "ranking_widget") }

    /**
     * Refreshes the token first, then either deletes or sets the reaction. A missing token makes
     * the !! throw, which the catch turns into a failed StatusResult.
     */
    open suspend fun sendReaction(
        articleId: String,
        sentiment: String
    ): StatusResult? {
        return try {
            refreshAccessTokenIfExpired()
            // An empty sentiment string means "remove my reaction". Any other value is sent as the
            // new reaction.
            if (sentiment.isEmpty()) {
                reqApi.deletePostReaction(
                    articleId,
                    NmgApplication.instance!!.appPreferences().accessToken!!,
                    NetworkConfig.APP_VERSION
                )
            } else
                reqApi.reactToPost(
                    articleId,
                    sentiment,
                    NmgApplication.instance!!.appPreferences().accessToken!!,
                    NetworkConfig.APP_VERSION
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            StatusResult(false, "", ErrorData("", ex.message.toString()))
        }
    }

    /**
     * Refreshes, then reads the token after the refresh so the share uses the current value. A
     * null token or network error gives a failed StatusResult.
     */
    open suspend fun sharePost(
        articleId: String
    ): StatusResult? {
        return try {
            refreshAccessTokenIfExpired()
            val token = NmgApplication.instance!!.appPreferences().accessToken!!
            reqApi.sharePost(articleId, token, NetworkConfig.APP_VERSION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            StatusResult(false, "", ErrorData("", ex.message.toString()))
        }
    }

    suspend fun postComment(
        boardId: String?,
        content: String?,
        token: String?
    ) = requestMap { reqApi.postComment(boardId, token, NetworkConfig.APP_VERSION, content, null) }

    /**
     * The arguments are reordered for the API call as a, aid, type, cookie. delBookMark below uses
     * the same order.
     */
    suspend fun postBookMark(
        a: String,
        type: String,
        aid: String,
        cookie: String
    ) = requestMap { reqApi.addBookmarkedPost(a, aid, type, cookie) }

    suspend fun delBookMark(
        a: String,
        type: String,
        aid: String,
        cookie: String
    ) = requestMap { reqApi.deleteBookmarkedPost(a, aid, type, cookie) }

    /**
     * Passes 0 and Int.MAX_VALUE as the range arguments, so this method has no paging.
     */
    suspend fun getBookMarkList(
        cookie: String?
    ) = request { reqApi.fetchBookmarkedPosts(cookie, 0, Int.MAX_VALUE) }

    /**
     * Same 0 to Int.MAX_VALUE range, with a fixed "video" value as the last argument.
     */
    suspend fun getComments(
        boardId: String?
    ) = request { reqApi.fetchPostComments(boardId, 0, Int.MAX_VALUE, "video") }

    suspend fun getVideos(
        page: Int,
        catId: Int
    ) = request { reqApi.fetchPlaylistVideos(page, catId) }

    /**
     * The board id goes first and the page size is fixed at 20.
     */
    suspend fun getVideoByPlayList(
        position: Int,
        boardId: Int
    ) = request { reqApi.fetchPlaylistVideosByPlaylist(boardId, position, NetworkConfig.APP_VERSION, 20) }

    /**
     * Not wrapped in any helper or try. A failed refresh or fetch throws to the caller, and the
     * raw response is returned.
     */
    open suspend fun getVideoCategories(): Any? {
        refreshTokenIfNeed()
        return reqApi.fetchVideoCategories()
    }

    suspend fun getVideoById(tvShowId: String) = requestMap {
        reqApi.fetchPlaylistVideo(
            tvShowId,
            NetworkConfig.APP_VERSION
        )
    }

    suspend fun getCategories() =
        request { reqApi.fetchCategories() }

    /**
     * The page size is fixed at 20. The caller chooses only the query and page.
     */
    open suspend fun searchArticles(articleName: String, page: Int) =
        request {
            reqApi.searchPosts(articleName, page, 20)
        }

    /**
     * Uses requestList because the API returns a list. The next two methods do the same.
     */
    suspend fun getSuggestions(articleName: String) =
        requestList {
            reqApi.fetchKeywordSuggestions(articleName)
        }

    suspend fun getHotKeywords() =
        requestList {
            reqApi.fetchPopularKeywords()
        }

    suspend fun getHotArticles() =
        requestList {
            reqApi.fetchPopularPosts(null)
        }

    /**
     * Any exception gives an empty list, in the same way as getMaps.
     */
    open suspend fun getColumnists(): List<*> {
        return try {
            reqApi.fetchColumnists()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            emptyList<Any>()
        }
    }

    /**
     * Refreshes the token before the call. On failure it returns an empty list even though the
     * declared type is Any?.
     */
    open suspend fun getCarouselData(id: Int?, type: String?): Any? {
        return try {
            refreshAccessTokenIfExpired()
            NetworkConfig.reqApi.fetchCarouselBanners(NetworkConfig.APP_VERSION, id, type)
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            emptyList<Any>()
        }
    }

    /**
     * The page is passed as a nullable String, not an Int.
     */
    suspend fun getPostsByWPCategory(
        categoryId: Int,
        page: String?,
        perPage: Int,
        lang: String?
    ) =
        request {
            reqApi.fetchWpCategoryPostsGuest(categoryId, page, perPage, lang)
        }

    suspend fun getTVVideoDetail(nodeId: String) =
        requestMap {
            reqApi.fetchVideoDetail(nodeId)
        }

    /**
     * The arguments are reordered for the API: minutesToCache and orderBy come first, then n,
     * source and category.
     */
    suspend fun getTVVideosList(
        n: String?,
        source: String?,
        category: String?,
        minutesToCache: String,
        orderBy: String?
    ) =
        requestMap {
            reqApi.fetchVideos(minutesToCache, orderBy, n, source, category)
        }

    suspend fun getReviewDetail(nodeId: String) =
        request {
            daldatixApi.fetchReviewDetail(nodeId)
        }

    suspend fun getRelatedReviews(tagId: Int) =
        request {
            // The range is fixed at 0 and 10. The caller chooses only the tag.
            daldatixApi.fetchRelatedReviews(tagId, 0, 10)
        }

    suspend fun getRewardDetail(n: String) =
        request {
            daldatixApi.fetchRewardDetail(n)
        }

    /**
     * The Boolean is sent as 1 or 0.
     */
    suspend fun getDaldaTixPopupFlag(showDaldaTixAd: Boolean) =
        requestMap {
            daldatixApi.fetchUserFlag(if (showDaldaTixAd) 1 else 0)
        }

    suspend fun getDaldatixIntroHtml() =
        requestMap {
            daldatixApi.fetchRewardIntro()
        }

    /**
     * The page size is fixed at 20.
     */
    suspend fun getDaldatixRecordData(page: Int) =
        requestMap {
            daldatixApi.fetchRewardRecords(page, 20)
        }

    suspend fun getDaldatixUserProfile() =
        requestMap {
            daldatixApi.fetchUserProfiles()
        }

    suspend fun getItrialerUserList(page: Int, totalCount: Int) =
        requestMap {
            daldatixApi.fetchKols(page, totalCount)
        }

    suspend fun getReviewsByTag(tagId: String, page: Int, catStatus: Int) =
        requestMap {
            daldatixApi.fetchReviewsByTag(tagId, page, catStatus)
        }

    suspend fun getDaldatixHomePageData() =
        requestMap {
            daldatixApi.fetchHomePage()
        }

    suspend fun getLatestReviews() =
        request {
            daldatixApi.fetchLatestReviews()
        }

    suspend fun getHomeHotProductList() =
        request {
            daldatixApi.fetchHotProducts()
        }

    /**
     * The first try sends the caller's authorization value. If the response code is not success,
     * the retry sends the stored campaign token in that same slot, with all other arguments
     * unchanged.
     */
    override suspend fun checkVotingStatus(
        campaignKey: String?,
        authorization: String?,
        accessToken: String?,
        authAppId: String?,
        deviceToken: String?,
        deviceId: String?,
        votingItemOptionIds: String?,
    ): Any? {
        return mapCampaignHandle(
            request = { mapCampaignApi.getVotingStatus(campaignKey, authorization, accessToken, authAppId, deviceToken, deviceId, votingItemOptionIds) },
            retryRequest = { mapCampaignApi.getVotingStatus(campaignKey, preferences.mapCampaignAccessToken, accessToken, authAppId, deviceToken, deviceId, votingItemOptionIds) }
        )
    }

    /**
     * A null deepLink or nextUrl becomes an empty string inside InAppLinkParams. nextUrl is also
     * passed on its own as given, null included.
     */
    suspend fun getInAppLink(
        deepLink: String?,
        nextUrl: String?
    ) =
        requestMap {
            reqApi.postInAppLinkRoute(InAppLinkParams(deepLink ?: "", nextUrl ?: ""), nextUrl)
        }

    suspend fun getPlayList() =
        requestMap {
            reqApi.fetchPlaylistDefault(NetworkConfig.APP_VERSION)
        }

    suspend fun getDeepLink(userGotrip: String?) =
        requestMap {
            // The body pairs the user value, or an empty string for null, with the app version,
            // and the version is sent again as the second argument.
            reqApi.postInAppRoute(InAppLinkParams(userGotrip ?: "", NetworkConfig.APP_VERSION), NetworkConfig.APP_VERSION)
        }

    suspend fun getEventDetail(nodeId: String) =
        requestMap {
            daldatixApi.fetchEventDetail(nodeId)
        }

    suspend fun getFloatingActionConfigurations(language: String?) =
        requestList {
            reqApi.fetchFloatingActions(NetworkConfig.APP_VERSION, language)
        }

    suspend fun getOnboardingPopupConfigurations(language: String?) =
        requestList {
            reqApi.fetchDynamicComponents(NetworkConfig.APP_VERSION, language)
        }

    /**
     * The user id comes from preferences, not from the caller. The Boolean is sent as 1 or 0.
     */
    suspend fun updatePushEnabled(token: String?, enabled: Boolean) =
        requestMap {
            reqApi.updateUserSettings(token, preferences.userId, if (enabled) 1 else 0, NetworkConfig.APP_VERSION)
        }

    /**
     * Sends the numeric code values of the two enums rather than the enum objects.
     */
    suspend fun logClientTracker(
        entityType: ClientTrackerEntityType,
        entityId: String?,
        action: ClientTrackerType
    ) =
        requestMap {
            reqApi.postCounter(entityType.code, entityId, action.code)
        }

    suspend fun getProductsByCategory(
        categoryId: String?,
        page: Int,
        pageSize: Int
    ) =
        requestMap {
            daldatixApi.fetchProductsByCategory(categoryId, page, pageSize)
        }

    suspend fun getProductsByTag(
        tagId: String?,
        page: Int,
        pageSize: Int
    ) =
        requestMap {
            daldatixApi.fetchProductsByTag(tagId, page, pageSize)
        }

    suspend fun getProductReviews(
        productId: Int?,
        sortType: Int
    ) =
        requestMap {
            // The last argument is fixed at 3. getProductOtherComments uses 9 with a different
            // endpoint.
            daldatixApi.fetchKolProductReviews(productId, sortType, 3)
        }

    suspend fun getProductDetail(productId: String) =
        request {
            daldatixApi.fetchProductDetail(productId)
        }

    suspend fun postWishProduct(
        productId: Int,
        token: String?
    ) =
        requestMap {
            daldatixApi.addWishProduct(productId, token)
        }

    suspend fun addUserOptions(
        userId: String?,
        options: String?
    ) =
        requestMap {
            reqApi.postUserFavors(userId, NetworkConfig.APP_VERSION, options)
        }

    suspend fun getFavorBgInfo() =
        requestMap {
            reqApi.fetchFavorBackground()
        }

    suspend fun getFavorOptions() =
        requestList {
            reqApi.fetchFavorites()
        }

    suspend fun getProductOtherComments(productId: Int?, sortType: Int) =
        requestMap {
            daldatixApi.fetchNormalProductReviews(productId, sortType, 9)
        }

    /**
     * The page size is fixed at 10.
     */
    suspend fun getPurchaseHistory(page: Int) =
        request {
            reqApi.fetchPurchaseHistory(page, 10, NetworkConfig.APP_VERSION)
        }

    suspend fun getDigitalCover() =
        requestMap {
            reqApi.fetchDigitalCover(NetworkConfig.APP_VERSION)
        }

    suspend fun getCategoriesWithBubbles() =
        request {
            reqApi.fetchCategoriesWithBubblesGuest()
        }

    suspend fun getCategoryBubbles() =
        requestList {
            reqApi.fetchNavBubblesGuest()
        }

    suspend fun getSubscriptionProducts() =
        requestList {
            reqApi.fetchMagazineProductIds(NetworkConfig.APP_VERSION)
        }

    suspend fun postRequestVerificationCode(a: String?, t: String?, cid: String?) =
        requestMap {
            reqApi.verifyCode(a, t, cid)
        }

    suspend fun getCommonMemberUserProfile(memberId: String) =
        requestMap {
            daldatixApi.fetchNormalMemberProfile(memberId)
        }

    suspend fun getCommonMemberReviews(memberId: String, page: Int, catStatus: Int) =
        requestMap {
            daldatixApi.fetchUserNormalReviews(memberId, page, catStatus)
        }

    suspend fun getKolUserReviews(memberId: String, follow: Boolean, page: Int, catStatus: Int) =
        requestMap {
            // The follow flag is sent as 1 or 0 together with the page and category status.
            daldatixApi.fetchKolReviews(memberId, if (follow) 1 else 0, page, catStatus)
        }

    /**
     * The ids are joined with commas, for example ["a", "b"] becomes "a,b" and an empty list
     * becomes an empty string.
     */
    suspend fun inappPopups(ids: List<String>) =
        requestMap {
            reqApi.fetchInAppPopups(ids.joinToString(","))
        }

    /**
     * Starts the ad load and returns at once. The ad or the load error arrives later through the
     * callback passed in.
     */
    fun loadAppOpenAd(context: Context, callback: AppOpenAd.AppOpenAdLoadCallback) {
        // The ad request's HTTP timeout is set to 6000 ms.
        val request = AdRequest.Builder().setHttpTimeoutMillis(6000).build()
        // The ad unit id is read from string resources, so it depends on the given Context.
        val adUnitId = context.getString(R.string.ad_unit_id_app_open)
        AppOpenAd.load(context, adUnitId, request, 1, callback)
    }

    /**
     * Asks the mediace API whether the current user may view the given articles. It returns false
     * without any network call when there is no stored token, and false on any exception.
     */
    suspend fun checkMediaceAllow(ids: List<String>): Boolean? {
        return try {
            val accessToken = NmgApplication.instance!!.appPreferences().accessToken
            if (accessToken == null || accessToken.length <= 0) {
                return false
            }
            // Refreshes before the call. The token is read again when the request is sent, so a
            // refreshed value is used.
            refreshAccessTokenIfExpired()
            // The list of ids goes into the resource together with the fixed type values.
            val resource = Resource("ED", ids, "wp_article")
            val appPreferences = NmgApplication.instance!!.appPreferences()
            // The subject is built from the stored user id and email next to the fixed values.
            val subject = Subject("ED", appPreferences.userId, "NMGONE", appPreferences.email)
            val input = Input("VIEW", resource, subject)
            val body = CheckAllowBody(input)
            // The token is read from preferences again, after the refresh, rather than using the
            // local accessToken read before it.
            mediaceApi.checkSubscriptionAllowed(body, NmgApplication.instance!!.appPreferences().accessToken!!).result
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            false
        }
    }

    /**
     * Same flow as checkMediaceAllow, but the resource has no ids and a different resource type,
     * so it asks about the e-magazine as a whole.
     */
    suspend fun checkMediaceEMagazine(): Boolean? {
        return try {
            val accessToken = NmgApplication.instance!!.appPreferences().accessToken
            if (accessToken == null || accessToken.length <= 0) {
                return false
            }
            refreshAccessTokenIfExpired()
            val resource = Resource("ED", null, "e_mag")
            val appPreferences = NmgApplication.instance!!.appPreferences()
            val subject = Subject("ED", appPreferences.userId, "NMGONE", appPreferences.email)
            val input = Input("VIEW", resource, subject)
            val body = CheckAllowBody(input)
            mediaceApi.checkSubscriptionAllowed(body, NmgApplication.instance!!.appPreferences().accessToken!!).result
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            false
        }
    }

    /**
     * Forwards straight to the campaign client without retry handling.
     */
    override suspend fun fetchAuthToken(body: MapCampaignAuthTokenRequestDTO): MapCampaignAuthTokenResponseDTO =
        mapCampaignApi.fetchAuthToken(body)

    /**
     * Requests a new campaign token using the fixed credentials body and returns its accessToken,
     * which may be null. Nothing is caught here, so a failing call throws through
     * mapCampaignHandle to its caller.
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
        // The first attempt uses the credentials the caller passed in.
        val response = request()
        // Any code other than success, not only an authorization failure, leads to a token fetch
        // and a retry.
        if (response.code == MapCampaignResponseStatus.Success.toCode()) {
            return response
        }
        val accessToken = getMapCampaignAccessToken()
        // The token is saved before the null check, so a null result also clears the stored token.
        // Saving first matters because each retryRequest lambda reads
        // preferences.mapCampaignAccessToken when it runs.
        preferences.mapCampaignAccessToken = accessToken
        if (accessToken == null) {
            // Without a token there is no retry. The caller gets a built response that holds only
            // the FailToGetAccessToken code.
            return MapCampaignResponseDTO(MapCampaignResponseStatus.FailToGetAccessToken.toCode())
        }
        // The retry's response is returned as it is, whatever its code. There is at most one retry
        // per call.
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
        // The retry sends the stored campaign token in the authToken slot.
        return mapCampaignHandle(
            request = { mapCampaignApi.getCampaignTags(appVersion, id, authToken, size, os, pts, tag) },
            retryRequest = { mapCampaignApi.getCampaignTags(appVersion, id, preferences.mapCampaignAccessToken, size, os, pts, tag) }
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
            request = { mapCampaignApi.getCampaignItems(os, userId, size, campaign, pts, orderBy) },
            retryRequest = { mapCampaignApi.getCampaignItems(os, preferences.mapCampaignAccessToken, size, campaign, pts, orderBy) }
        )
    }

    /**
     * The retry replaces the authorization argument with the stored campaign token.
     */
    override suspend fun getMapCampaignList(campaignKey: String?, authorization: String, size: Int?, nextPageToken: String): Any? {
        return mapCampaignHandle(
            request = { mapCampaignApi.getCampaignListItems(campaignKey, authorization, size, nextPageToken) },
            retryRequest = { mapCampaignApi.getCampaignListItems(campaignKey, preferences.mapCampaignAccessToken, size, nextPageToken) }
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
            request = { mapCampaignApi.getCampaignListItemDetail(item, id, campaign, pts, type) },
            retryRequest = { mapCampaignApi.getCampaignListItemDetail(item, id, preferences.mapCampaignAccessToken, pts, type) }
        )
    }

    override suspend fun getMapCampaign(
        appVersion: String,
        campaign: String
    ): Any? {
        return mapCampaignHandle(
            request = { mapCampaignApi.getCampaignData(appVersion, campaign) },
            retryRequest = { mapCampaignApi.getCampaignData(appVersion, preferences.mapCampaignAccessToken) }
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
            request = { mapCampaignApi.getVotingArticlePlacements(imageWidthUrl, imageHeightUrl, collectionKey, width, height, format) },
            retryRequest = { mapCampaignApi.getVotingArticlePlacements(imageWidthUrl, preferences.mapCampaignAccessToken, collectionKey, width, height, format) }
        )
    }

    /**
     * The stored token can be null after a failed fetch, so ?: "" gives the non-null String the
     * call needs.
     */
    override suspend fun submitVote(campaign: String, id: Int, authorization: String, body: MapCampaignVoteSubmitRequestDTO): MapCampaignResponseDTO<MapCampaignVoteSubmitResponseDTO> {
        return mapCampaignHandle(
            request = { mapCampaignApi.submitVote(campaign, id, authorization, body) },
            retryRequest = { mapCampaignApi.submitVote(campaign, id, preferences.mapCampaignAccessToken ?: "", body) }
        )
    }

    open suspend fun getAIRecommendedArticles(): AIRecommendedArticlesRespondBody {
        return try {
            // No recommendation variant is available, so the request is never sent
            throw NullPointerException()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().log(ex.toString())
            AIRecommendedArticlesRespondBody()
        }
    }

    /**
     * Sends one page_view event for the recommended item, with its post id and trace info, tagged
     * with the app version. Any failure yields an empty response object instead of null.
     */
    open suspend fun postPageViewEventToRecEngineApi(
        recommendedItem: AIRecRecommendedItem
    ): AIRecommendedPageViewEventToRecEngineResponse? {
        return try {
            // Goes through ApiClient.apiService, not one of the NetworkConfig clients held in the
            // fields.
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
            FirebaseCrashlytics.getInstance().log(ex.toString())
            AIRecommendedPageViewEventToRecEngineResponse()
        }
    }
}
