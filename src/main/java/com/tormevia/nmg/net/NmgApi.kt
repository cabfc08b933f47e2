/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation and maps
 * each annotated parameter onto the request. Suspend methods return the converted body and throw
 * HttpException for non-2xx responses; fetchMagazineDetailCall is the only method that returns a
 * Call, which the caller must execute or enqueue. Retrofit leaves out null @Query, @Field and
 * @Header values but throws IllegalArgumentException for a null @Path or @Body. Several endpoints
 * appear twice, once with an Authorization header and once without, or with different response
 * types, so callers pick the variant that matches what they hold and what they expect back.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.journey.dto.VideoCategoryDTO
import com.tormevia.nmg.journey.dto.VideoDetailDTO
import com.tormevia.nmg.journey.dto.VideosListDataDTO
import com.tormevia.nmg.model.AdData
import com.tormevia.nmg.model.AllowResult
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.CategoriesWithBubblesData
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.model.DeepLinkResponse
import com.tormevia.nmg.model.DetailData
import com.tormevia.nmg.model.DigitalCoverModel
import com.tormevia.nmg.model.FavorBgInfo
import com.tormevia.nmg.model.HotArticle
import com.tormevia.nmg.model.HotKeyword
import com.tormevia.nmg.model.InAppLinkParams
import com.tormevia.nmg.model.InAppPopupsData
import com.tormevia.nmg.model.InitInfo
import com.tormevia.nmg.model.LoginResult
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.OnboardingPopupConfiguration
import com.tormevia.nmg.model.PlayListWrapper
import com.tormevia.nmg.model.PurchaseReceipt
import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.model.SocialLoginInfo
import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.model.UserIdInfo
import com.tormevia.nmg.model.UserInfo
import com.tormevia.nmg.model.VerificationState
import com.tormevia.nmg.model.VerificationStatus
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.model.airec.AIRecommendedPageViewEventToRecEngineRequestBody
import com.tormevia.nmg.model.airec.AIRecommendedPageViewEventToRecEngineResponse
import com.tormevia.nmg.model.columnist.Columnist
import com.tormevia.nmg.model.floatingaction.FloatingActionConfiguration
import com.tormevia.nmg.model.daldatix.DaldaTixPopupFlagResult
import com.tormevia.nmg.model.daldatix.ITrialer
import com.tormevia.nmg.model.daldatix.DaldatixEventDetail
import com.tormevia.nmg.model.daldatix.DaldatixHomePageData
import com.tormevia.nmg.model.daldatix.DaldatixHotProductData
import com.tormevia.nmg.model.daldatix.DaldatixIntroDescData
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import com.tormevia.nmg.model.daldatix.DaldatixProductDetail
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail
import com.tormevia.nmg.model.daldatix.DaldatixRewardDetail
import com.tormevia.nmg.model.daldatix.DaldatixUserProfile
import com.tormevia.nmg.model.daldatix.PageData
import com.tormevia.nmg.model.daldatix.RecordData
import com.tormevia.nmg.model.daldatix.RelateProduct
import com.tormevia.nmg.model.magazine.MagazineDetail
import com.tormevia.nmg.model.magazine.MagazineItem
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.model.mapsearch.MapDistricts
import com.tormevia.nmg.model.mediace.CheckAllowBody
import com.tormevia.nmg.model.subscrpition.History
import com.tormevia.nmg.model.subscrpition.UploadReceiptResult

import com.tormevia.nmg.model.Reaction


import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming


/**
 * Retrofit contract for the app's backend. Each suspend function runs its call and resumes with
 * the parsed body. Relative paths resolve against the Retrofit instance's base URL.
 */
interface NmgApi {

    // ==================== Authentication ====================

    @FormUrlEncoded
    @POST("auth/login")
    suspend fun loginWithEmail(
            @Field("device_token") deviceToken: String?,
            @Field("email") email: String?,
            @Field("password") password: String?
    ): LoginResult

    /**
     * Shares auth/login with loginWithEmail. Only non-null fields are sent, so the server receives
     * whichever of email, mobile, password and verify_code the caller supplies. isSubscribe is
     * written as "true" or "false".
     */
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun loginWithVerifyCode(
            @Field("device_token") deviceToken: String?,
            @Field("verify_code") verifyCode: String?,
            @Field("email") email: String?,
            @Field("mobile") mobile: String?,
            @Field("password") password: String?,
            @Field("is_subscribe") isSubscribe: Boolean?
    ): LoginResult

    /**
     * Both type and social_token are form fields, so a null leaves that field out of the body
     * rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("auth/social_login")
    suspend fun socialLogin(
            @Field("device_token") deviceToken: String?,
            @Field("type") type: String?,
            @Field("social_token") socialToken: String?
    ): LoginResult

    /**
     * Unlike loginWithVerifyCode, is_subscribe is a String here, so the caller controls its exact
     * text form.
     */
    @FormUrlEncoded
    @POST("auth/signup")
    suspend fun signUp(
            @Field("device_token") deviceToken: String?,
            @Field("email") email: String?,
            @Field("password") password: String?,
            @Field("is_subscribe") isSubscribe: String?
    ): LoginResult

    /**
     * Sends the current Authorization header together with the refresh token in the form body, and
     * parses the reply as a full LoginResult, the same shape the login calls return.
     */
    @FormUrlEncoded
    @POST("auth/refresh")
    suspend fun refreshAuthToken(
            @Header("Authorization") authorization: String?,
            @Field("device_token") deviceToken: String?,
            @Field("refresh_token") refreshToken: String?
    ): LoginResult

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "auth/logout", hasBody = true)
    suspend fun logout(
            @Header("Authorization") authorization: String?,
            @Field("device_token") deviceToken: String?,
            @Field("refresh_token") refreshToken: String?
    ): StatusResult

    /**
     * showLogos is non-nullable, so show_logos is always sent as true or false; a null email drops
     * the email query parameter.
     */
    @GET("auth/forget_password")
    suspend fun requestPasswordReset(
            @Query("email") email: String?,
            @Query("show_logos") showLogos: Boolean
    ): StatusResult

    /**
     * Takes no arguments, so the request carries only what the Retrofit client adds to every call.
     */
    @POST("user/warrant")
    suspend fun postUserWarrant(): StatusResult

    // ==================== Social Login Info ====================

    @GET("https://apigateway.publisher.example/auth/v1/platform/social_user_subscription_page")
    suspend fun fetchSocialLoginInfo(
            @Query("platform") platform: String?,
            @Query("social_access_token") socialAccessToken: String?,
            @Query("app_id") appId: String?
    ): SocialLoginInfo

    // ==================== Initialization & Config ====================

    @GET("init")
    suspend fun fetchInitInfo(): InitInfo

    /**
     * The bracketed name is used as a literal form key and is form-encoded like any other name. A
     * null pushToken omits that key entirely.
     */
    @FormUrlEncoded
    @POST("init")
    suspend fun postInit(
            @Field("device_token") deviceToken: String?,
            @Field("setup[push_token]") pushToken: String?
    ): StatusResult

    /**
     * The device token is sent as a query parameter here, not in the X-DEVICE-TOKEN header that
     * routes and checkemail use.
     */
    @GET("digitalcover")
    suspend fun fetchDigitalCover(
            @Query("device_token") deviceToken: String?
    ): DigitalCoverModel

    /**
     * A null section sends the request with no section parameter.
     */
    @GET("ads/bottom_sticky")
    suspend fun fetchBottomStickyAd(
            @Query("section") section: String?
    ): AdData

    /**
     * Shares the dynamiccomponents endpoint with fetchDynamicComponents. The two differ only in
     * the element type the JSON list is converted into, so the type value passed must match the
     * shape expected here.
     */
    @GET("dynamiccomponents")
    suspend fun fetchFloatingActions(
            @Query("device_token") deviceToken: String?,
            @Query("type") type: String?
    ): List<FloatingActionConfiguration>

    /**
     * Makes the same request as fetchFloatingActions but converts the reply into onboarding popup
     * configurations. Passing the other kind's type value can make the conversion fail or leave
     * fields empty.
     */
    @GET("dynamiccomponents")
    suspend fun fetchDynamicComponents(
            @Query("device_token") deviceToken: String?,
            @Query("type") type: String?
    ): List<OnboardingPopupConfiguration>

    /**
     * catTagIds is a single string, so any list of ids must be joined by the caller before this
     * call.
     */
    @GET("inapp-popups")
    suspend fun fetchInAppPopups(
            @Query("cat_tag_ids") catTagIds: String?
    ): InAppPopupsData

    /**
     * Wraps the carousel list in ResponseData, while fetchCarouselBanners returns the same element
     * type as a bare list.
     */
    @GET("slideshows")
    suspend fun fetchSlideshows(): ResponseData<List<CarouselData>>

    /**
     * filterId is a nullable Int, so passing null omits filter_id instead of sending zero.
     */
    @GET("categories/carouselbanners")
    suspend fun fetchCarouselBanners(
            @Query("device_token") deviceToken: String?,
            @Query("filter_id") filterId: Int?,
            @Query("type") type: String?
    ): List<CarouselData>

    @POST("routes")
    suspend fun postInAppRoute(
            @Body body: InAppLinkParams?,
            @Header("X-DEVICE-TOKEN") deviceToken: String?
    ): DeepLinkResponse

    /**
     * Posts to the same routes endpoint as postInAppRoute with the same arguments. Only the
     * converter target differs, giving NMGInAppLinkData instead of DeepLinkResponse.
     */
    @POST("routes")
    suspend fun postInAppLinkRoute(
            @Body body: InAppLinkParams?,
            @Header("X-DEVICE-TOKEN") deviceToken: String?
    ): NMGInAppLinkData

    // ==================== Home & News ====================

    @GET("home")
    suspend fun fetchHomePage(): DaldatixHomePageData

    /**
     * The Int parameters filter_id, offset, only_paid, has_video and skip_video are always sent. A
     * null author, from, limit or widgets is left out of the query.
     */
    @GET("posts")
    suspend fun fetchPosts(
            @Header("Authorization") authorization: String?,
            @Query("filter_id") filterId: Int,
            @Query("offset") offset: Int,
            @Query("from") from: String?,
            @Query("only_paid") onlyPaid: Int,
            @Query("has_video") hasVideo: Int,
            @Query("skip_video") skipVideo: Int,
            @Query("author") author: String?,
            @Query("limit") limit: String?,
            @Query("widgets") widgets: String?
    ): ResponseData<List<NewsData>>

    /**
     * Sends the same query as fetchPosts without the Authorization header.
     */
    @GET("posts")
    suspend fun fetchPostsFiltered(
            @Query("filter_id") filterId: Int,
            @Query("offset") offset: Int,
            @Query("from") from: String?,
            @Query("only_paid") onlyPaid: Int,
            @Query("has_video") hasVideo: Int,
            @Query("skip_video") skipVideo: Int,
            @Query("author") author: String?,
            @Query("limit") limit: String?,
            @Query("widgets") widgets: String?
    ): ResponseData<List<NewsData>>

    /**
     * encoded = true inserts detailId as is, so "12/amp" yields posts/12/amp, whereas
     * fetchPostDetailWithReferer would send posts/12%2Famp. A null detailId throws before any
     * request is made.
     */
    @GET("posts/{detail_id}")
    suspend fun fetchPostDetail(
            @Header("Authorization") authorization: String?,
            @Path(value = "detail_id", encoded = true) detailId: String?,
            @Query("dining_award") diningAward: String?,
            @Query("widgets") widgets: String?
    ): DetailData

    /**
     * Guest form of fetchPostDetail, with the same raw path encoding.
     */
    @GET("posts/{detail_id}")
    suspend fun fetchPostDetailById(
            @Path(value = "detail_id", encoded = true) detailId: String?,
            @Query("dining_award") diningAward: String?,
            @Query("widgets") widgets: String?
    ): DetailData

    /**
     * detailId is path-encoded here, and referer_cat is a non-null Int that is always sent. The
     * reply converts into NewsDetail rather than the DetailData that fetchPostDetail returns.
     */
    @GET("posts/{detail_id}")
    suspend fun fetchPostDetailWithReferer(
            @Header("Authorization") authorization: String?,
            @Path("detail_id") detailId: String?,
            @Query("referer_cat") refererCat: Int,
            @Query("dining_award") diningAward: String?,
            @Query("widgets") widgets: String?
    ): NewsDetail

    /**
     * Guest form of fetchPostDetailWithReferer, with the same path encoding and the same
     * NewsDetail result.
     */
    @GET("posts/{detail_id}")
    suspend fun fetchNewsDetail(
            @Path("detail_id") detailId: String?,
            @Query("referer_cat") refererCat: Int,
            @Query("dining_award") diningAward: String?,
            @Query("widgets") widgets: String?
    ): NewsDetail

    /**
     * Asks for the post after detailId within filterId. The caller is identified only by the
     * device_token query parameter.
     */
    @GET("posts/{detail_id}/next")
    suspend fun fetchNextPost(
            @Path("detail_id") detailId: String?,
            @Query("device_token") deviceToken: String?,
            @Query("filter_id") filterId: Int,
            @Query("dining_award") diningAward: String?
    ): NewsDetail

    /**
     * Same request as fetchNextPost with the Authorization header added.
     */
    @GET("posts/{detail_id}/next")
    suspend fun fetchNextPostWithAuth(
            @Header("Authorization") authorization: String?,
            @Path("detail_id") detailId: String?,
            @Query("device_token") deviceToken: String?,
            @Query("filter_id") filterId: Int,
            @Query("dining_award") diningAward: String?
    ): NewsDetail

    /**
     * Returns only ids, not post bodies. This is the unfiltered form of fetchNearPostIdsFiltered.
     */
    @GET("posts/{detail_id}/near_posts")
    suspend fun fetchNearPostIds(
            @Path("detail_id") detailId: String?
    ): List<Int>

    /**
     * Adds filter_id, which is always sent because it is non-nullable.
     */
    @GET("posts/{detail_id}/near_posts")
    suspend fun fetchNearPostIdsFiltered(
            @Path("detail_id") detailId: String?,
            @Query("filter_id") filterId: Int
    ): List<Int>

    /**
     * The category id travels as the id query parameter, not in the path. website and widgets are
     * dropped when null.
     */
    @GET("wpcat/posts")
    suspend fun fetchWpCategoryPosts(
            @Header("Authorization") authorization: String?,
            @Query("id") categoryId: Int,
            @Query("website") website: String?,
            @Query("offset") offset: Int,
            @Query("widgets") widgets: String?
    ): ResponseData<List<NewsData>>

    /**
     * Guest form of fetchWpCategoryPosts, with the same query parameters.
     */
    @GET("wpcat/posts")
    suspend fun fetchWpCategoryPostsGuest(
            @Query("id") categoryId: Int,
            @Query("website") website: String?,
            @Query("offset") offset: Int,
            @Query("widgets") widgets: String?
    ): ResponseData<List<NewsData>>

    /**
     * A null version omits the version parameter.
     */
    @GET("posts/popularity")
    suspend fun fetchPopularPosts(
            @Query("version") version: String?
    ): List<HotArticle>

    /**
     * entity_type and type are integers, while entity_id is a string, so ids in any text format
     * can be counted.
     */
    @FormUrlEncoded
    @POST("common/counter")
    suspend fun postCounter(
            @Field("entity_type") entityType: Int,
            @Field("entity_id") entityId: String?,
            @Field("type") type: Int
    ): StatusResult

    /**
     * A null authorization makes this send exactly the same request as fetchNavBubblesGuest,
     * because Retrofit drops null headers.
     */
    @GET("nav/bubbles")
    suspend fun fetchNavBubbles(
            @Header("Authorization") authorization: String?
    ): List<Bubble>

    /**
     * Guest form, with no header parameter at all.
     */
    @GET("nav/bubbles")
    suspend fun fetchNavBubblesGuest(): List<Bubble>

    /**
     * As with the bubbles pair, a null authorization here sends the same request as the guest form
     * below.
     */
    @GET("categories_with_bubbles")
    suspend fun fetchCategoriesWithBubbles(
            @Header("Authorization") authorization: String?
    ): ResponseData<List<CategoriesWithBubblesData>>

    /**
     * Guest form of fetchCategoriesWithBubbles.
     */
    @GET("categories_with_bubbles")
    suspend fun fetchCategoriesWithBubblesGuest(): ResponseData<List<CategoriesWithBubblesData>>

    /**
     * Authorized counterpart of fetchCategories on the same path.
     */
    @GET("categories")
    suspend fun fetchCategoriesWithAuth(
            @Header("Authorization") authorization: String?
    ): ResponseData<List<CategoryData>>

    @GET("categories")
    suspend fun fetchCategories(): ResponseData<List<CategoryData>>

    /**
     * A null keyword sends keywords/suggestions with no query string.
     */
    @GET("keywords/suggestions")
    suspend fun fetchKeywordSuggestions(
            @Query("keyword") keyword: String?
    ): List<HotKeyword>

    @GET("keywords/popularity")
    suspend fun fetchPopularKeywords(): List<HotKeyword>

    /**
     * offset and limit are non-null and always sent. Results come back as MixtureData, the same
     * element type as the bookmark list.
     */
    @GET("posts/search")
    suspend fun searchPosts(
            @Query("keyword") keyword: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): ResponseData<List<MixtureData>>

    // ==================== Comments ====================

    @GET("posts/{detail_id}/comments")
    suspend fun fetchPostComments(
            @Path("detail_id") detailId: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("item_type") itemType: String?
    ): ResponseData<List<CommentInfo>>

    @FormUrlEncoded
    @POST("posts/{detail_id}/comments")
    suspend fun postComment(
            @Path("detail_id") detailId: String?,
            @Header("Authorization") authorization: String?,
            @Field("device_token") deviceToken: String?,
            @Query("message") message: String?,
            @Query("item_type") itemType: String?
    ): StatusResult

    // ==================== Reactions & Shares ====================

    @POST("posts/{id}/reactions")
    suspend fun reactToPost(
            @Path("id") postId: String?,
            @Query("reaction") reaction: String?,
            @Header("Authorization") authorization: String?,
            @Query("device_token") deviceToken: String?
    ): StatusResult

    @DELETE("posts/{id}/reactions")
    suspend fun deletePostReaction(
            @Path("id") postId: String?,
            @Header("Authorization") authorization: String?,
            @Query("device_token") deviceToken: String?
    ): StatusResult

    /**
     * Has no body parameters, so Retrofit sends an empty POST body with the device token in the
     * query string.
     */
    @POST("posts/{id}/shares")
    suspend fun sharePost(
            @Path("id") postId: String?,
            @Header("Authorization") authorization: String?,
            @Query("device_token") deviceToken: String?
    ): StatusResult

    // ==================== Bookmarks ====================

    @GET("bookmarks/posts")
    suspend fun fetchBookmarkedPosts(
            @Header("Authorization") authorization: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): ResponseData<List<MixtureData>>

    /**
     * Takes the same four arguments as deleteBookmarkedPost, so one set of values both adds and
     * removes a bookmark.
     */
    @FormUrlEncoded
    @POST("bookmarks/posts/{detail_id}")
    suspend fun addBookmarkedPost(
            @Header("Authorization") authorization: String?,
            @Path("detail_id") detailId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("item_type") itemType: String?
    ): StatusResult

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "bookmarks/posts/{detail_id}", hasBody = true)
    suspend fun deleteBookmarkedPost(
            @Header("Authorization") authorization: String?,
            @Path("detail_id") detailId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("item_type") itemType: String?
    ): StatusResult

    // ==================== User Management ====================

    @GET("users/device")
    suspend fun fetchUserIdByDevice(
            @Query("device_token") deviceToken: String?
    ): UserIdInfo

    /**
     * The device token goes in the X-DEVICE-TOKEN header, and a null token leaves that header out.
     */
    @GET("users/checkemail")
    suspend fun checkEmailAvailability(
            @Query("email") email: String?,
            @Header("X-DEVICE-TOKEN") deviceToken: String?
    ): VerificationState

    /**
     * codeType becomes a path segment and must be non-null. email and mobile are both optional
     * form fields, so the caller sends whichever one applies.
     */
    @FormUrlEncoded
    @POST("auth/verify_code/{code_type}")
    suspend fun verifyCode(
            @Path("code_type") codeType: String?,
            @Field("email") email: String?,
            @Field("mobile") mobile: String?
    ): VerificationStatus

    /**
     * no_restrict is a non-null Int and is always sent.
     */
    @GET("user/flag")
    suspend fun fetchUserFlag(
            @Query("no_restrict") noRestrict: Int
    ): DaldaTixPopupFlagResult

    /**
     * Takes no arguments; unlike fetchUserProfile, it sends neither a user id nor a device token.
     */
    @GET("user/profiles")
    suspend fun fetchUserProfiles(): DaldatixUserProfile

    /**
     * The user id is required in the path, while the Authorization header and the device_token
     * query are optional.
     */
    @GET("users/{user_id}/profile")
    suspend fun fetchUserProfile(
            @Header("Authorization") authorization: String?,
            @Path("user_id") userId: String?,
            @Query("device_token") deviceToken: String?
    ): UserInfo

    /**
     * Shares this PATCH with updateUserGender, and each sends only its own field. A null nickname
     * leaves a body containing only device_token.
     */
    @PATCH("users/{user_id}/profile")
    @FormUrlEncoded
    suspend fun updateUserProfile(
            @Header("Authorization") authorization: String?,
            @Path("user_id") userId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("nickname") nickname: String?
    ): StatusResult

    /**
     * Sends no Authorization header. The new email and verify_code travel together in the same
     * form body.
     */
    @POST("users/{user_id}/email")
    @FormUrlEncoded
    suspend fun updateUserEmail(
            @Path("user_id") userId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("email") email: String?,
            @Field("verify_code") verifyCode: String?
    ): StatusResult

    /**
     * Same POST as updateUserFavors without the header. favorIds is one string, so several ids
     * must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/favors")
    suspend fun postUserFavors(
            @Path("user_id") userId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("favor_ids") favorIds: String?
    ): StatusResult

    /**
     * Authorized form of postUserFavors, with the same form fields.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/favors")
    suspend fun updateUserFavors(
            @Header("Authorization") authorization: String?,
            @Path("user_id") userId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("favor_ids") favorIds: String?
    ): StatusResult

    /**
     * Reads the favors back as CategoryData, the same type that fetchFavorites returns.
     */
    @GET("users/{user_id}/favors")
    suspend fun fetchUserFavors(
            @Path("user_id") userId: String?
    ): List<CategoryData>

    /**
     * Both passwords are query parameters rather than form fields, and a null value is omitted.
     */
    @PUT("users/{user_id}/password")
    suspend fun updatePassword(
            @Header("Authorization") authorization: String?,
            @Path("user_id") userId: String?,
            @Query("old_password") oldPassword: String?,
            @Query("new_password") newPassword: String?
    ): StatusResult

    /**
     * push_enabled is a non-null Int flag and is always sent in the form body.
     */
    @PUT("users/{user_id}/settings")
    @FormUrlEncoded
    suspend fun updateUserSettings(
            @Header("Authorization") authorization: String?,
            @Path("user_id") userId: String?,
            @Field("push_enabled") pushEnabled: Int,
            @Field("device_token") deviceToken: String?
    ): StatusResult

    /**
     * status is always sent. No user id or token is passed with it.
     */
    @FormUrlEncoded
    @POST("users/notification_status")
    suspend fun updateNotificationStatus(
            @Field("status") status: Int
    ): StatusResult

    /**
     * avatar is a String field, so any image data must already be in text form before it is placed
     * in the form body.
     */
    @FormUrlEncoded
    @PATCH("users/{user_id}/avatar")
    @Streaming
    suspend fun updateAvatar(
            @Header("Authorization") authorization: String?,
            @Path("user_id") userId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("avatar") avatar: String?
    ): StatusResult

    /**
     * Identifies the account only by device_token in the form body.
     */
    @FormUrlEncoded
    @POST("users/inactive")
    suspend fun deactivateUser(
            @Field("device_token") deviceToken: String?
    ): StatusResult

    @GET("columnists")
    suspend fun fetchColumnists(): List<Columnist>

    /**
     * Returns the full set of selectable favors in the same CategoryData shape as fetchUserFavors.
     */
    @GET("favors")
    suspend fun fetchFavorites(): List<CategoryData>

    @GET("favors/background")
    suspend fun fetchFavorBackground(): FavorBgInfo

    // ==================== Subscription & Payment ====================

    @POST("data/app/subscription/allow")
    suspend fun checkSubscriptionAllowed(
            @Body body: CheckAllowBody?,
            @Header("Authorization") authorization: String?
    ): AllowResult

    /**
     * The body is nullable in the signature, but a null makes Retrofit throw
     * IllegalArgumentException. A GET on the same path lists purchase history.
     */
    @POST("emags/products/receipts")
    suspend fun uploadPurchaseReceipt(
            @Body body: PurchaseReceipt?
    ): UploadReceiptResult

    /**
     * Paged by offset and limit, both always sent, with device_token as an optional query
     * parameter.
     */
    @GET("emags/products/receipts")
    suspend fun fetchPurchaseHistory(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("device_token") deviceToken: String?
    ): ResponseData<List<History>>

    /**
     * The argument order differs from fetchPurchaseHistory: the device token comes first, then
     * offset and limit.
     */
    @GET("emags")
    suspend fun fetchMagazines(
            @Query("device_token") deviceToken: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): List<MagazineItem>

    /**
     * detailId is a non-null Int, so the path segment is always present.
     */
    @GET("emags/{detailId}")
    suspend fun fetchMagazineDetail(
            @Path("detailId") detailId: Int,
            @Query("device_token") deviceToken: String?
    ): MagazineDetail

    /**
     * Non-suspend twin of fetchMagazineDetail. The returned Call sends nothing until execute or
     * enqueue is called, and each Call runs only once, so a retry needs clone().
     */
    @GET("emags/{detailId}")
    fun fetchMagazineDetailCall(
            @Path("detailId") detailId: Int,
            @Query("device_token") deviceToken: String?
    ): Call<MagazineDetail>

    @GET("emags/products")
    suspend fun fetchMagazineProductIds(
            @Query("device_token") deviceToken: String?
    ): List<String>

    /**
     * product_id is a non-null Int and is always sent; a null email drops that field.
     */
    @FormUrlEncoded
    @POST("wish/products")
    suspend fun addWishProduct(
            @Field("product_id") productId: Int,
            @Field("email") email: String?
    ): StatusResult

    // ==================== Maps ====================

    @GET("maps")
    suspend fun fetchMaps(
            @Query("device_token") deviceToken: String?
    ): List<MapData>

    /**
     * Takes only the device token as an optional query parameter and returns a bare list.
     */
    @GET("maps/districts")
    suspend fun fetchMapDistricts(
            @Query("device_token") deviceToken: String?
    ): List<MapDistricts>

    // ==================== Video ====================

    @GET("videos/categories")
    suspend fun fetchVideoCategories(): List<VideoCategoryDTO>

    /**
     * Uses the singular video path, unlike the plural videos list below.
     */
    @GET("video/{video_id}")
    suspend fun fetchVideoDetail(
            @Path("video_id") videoId: String?
    ): VideoDetailDTO

    /**
     * All five parameters are nullable strings, so any combination can be left out. offset and
     * limit are sent as strings as well.
     */
    @GET("videos")
    suspend fun fetchVideos(
            @Query("offset") offset: String?,
            @Query("limit") limit: String?,
            @Query("type") type: String?,
            @Query("video_cat_tag_id") videoCatTagId: String?,
            @Query("tag") tag: String?
    ): ResponseData<List<VideosListDataDTO>>

    /**
     * Both arguments are non-null ints placed in the query string, with no body. The reply
     * converts into Reaction rather than StatusResult.
     */
    @POST("video/reaction")
    suspend fun postVideoReaction(
            @Query("video_id") videoId: Int,
            @Query("type") type: Int
    ): Reaction

    // ==================== Playlist ====================

    @GET("playlist")
    suspend fun fetchPlaylist(
            @Header("Authorization") authorization: String?,
            @Query("device_token") deviceToken: String?
    ): PlayListWrapper

    /**
     * Guest form of fetchPlaylist.
     */
    @GET("playlist")
    suspend fun fetchPlaylistDefault(
            @Query("device_token") deviceToken: String?
    ): PlayListWrapper

    /**
     * Authorized counterpart of fetchPlaylistVideo.
     */
    @GET("playlist/videos/{videoId}")
    suspend fun fetchPlaylistVideoWithAuth(
            @Path("videoId") videoId: String?,
            @Header("Authorization") authorization: String?,
            @Query("device_token") deviceToken: String?
    ): VideoData

    @GET("playlist/videos/{videoId}")
    suspend fun fetchPlaylistVideo(
            @Path("videoId") videoId: String?,
            @Query("device_token") deviceToken: String?
    ): VideoData

    /**
     * Pages one playlist by playlist_id. Every argument except deviceToken is a non-null Int and
     * is always sent.
     */
    @GET("playlist/videos")
    suspend fun fetchPlaylistVideosByPlaylist(
            @Query("offset") offset: Int,
            @Query("playlist_id") playlistId: Int,
            @Query("device_token") deviceToken: String?,
            @Query("limit") limit: Int
    ): ResponseData<List<VideoData>>

    /**
     * Same as fetchPlaylistVideosByPlaylist with the Authorization header added.
     */
    @GET("playlist/videos")
    suspend fun fetchPlaylistVideosAuthed(
            @Query("offset") offset: Int,
            @Query("playlist_id") playlistId: Int,
            @Header("Authorization") authorization: String?,
            @Query("device_token") deviceToken: String?,
            @Query("limit") limit: Int
    ): ResponseData<List<VideoData>>

    /**
     * Selects videos by filter_id rather than playlist_id and sends no limit.
     */
    @GET("playlist/videos")
    suspend fun fetchPlaylistVideosWithAuth(
            @Header("Authorization") authorization: String?,
            @Query("filter_id") filterId: Int,
            @Query("offset") offset: Int
    ): ResponseData<List<VideoData>>

    /**
     * Guest form of fetchPlaylistVideosWithAuth.
     */
    @GET("playlist/videos")
    suspend fun fetchPlaylistVideos(
            @Query("filter_id") filterId: Int,
            @Query("offset") offset: Int
    ): ResponseData<List<VideoData>>

    // ==================== daldaTix / Reviews / Reward ====================

    @GET("hot/products")
    suspend fun fetchHotProducts(): ResponseData<List<DaldatixHotProductData>>

    /**
     * Unpaged: no offset or limit is sent.
     */
    @GET("latest/reviews")
    suspend fun fetchLatestReviews(): ResponseData<List<DaldatixKolUserReviewData>>

    @GET("reward/intro")
    suspend fun fetchRewardIntro(): DaldatixIntroDescData

    /**
     * Returns PageData rather than the ResponseData wrapper that the other list endpoints here
     * use.
     */
    @GET("profile/rewards")
    suspend fun fetchRewardRecords(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<RecordData>

    /**
     * encoded = true inserts slug unescaped, so reserved characters such as "/" reach the path
     * unchanged. A null slug throws before any request is made.
     */
    @GET("rewards/{slug}")
    suspend fun fetchRewardDetail(
            @Path(value = "slug", encoded = true) slug: String?
    ): ResponseData<DaldatixRewardDetail>

    /**
     * Handles the raw slug the same way as fetchRewardDetail, but the body converts straight into
     * DaldatixEventDetail with no ResponseData wrapper.
     */
    @GET("events/{slug}")
    suspend fun fetchEventDetail(
            @Path(value = "slug", encoded = true) slug: String?
    ): DaldatixEventDetail

    /**
     * Inserts the slug raw and wraps the review detail in ResponseData.
     */
    @GET("reviews/{slug}")
    suspend fun fetchReviewDetail(
            @Path(value = "slug", encoded = true) slug: String?
    ): ResponseData<DaldatixReviewDetail>

    /**
     * Inserts the slug raw and wraps the product detail in ResponseData.
     */
    @GET("products/{slug}")
    suspend fun fetchProductDetail(
            @Path(value = "slug", encoded = true) slug: String?
    ): ResponseData<DaldatixProductDetail>

    /**
     * exclude_id, offset and limit are non-null ints and are always sent.
     */
    @GET("relate/reviews")
    suspend fun fetchRelatedReviews(
            @Query("exclude_id") excludeId: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): ResponseData<List<DaldatixKolUserReviewData>>

    /**
     * tag is path-encoded here, so a tag containing "/" stays one segment.
     */
    @GET("tag/reviews/{tag}")
    suspend fun fetchReviewsByTag(
            @Path("tag") tag: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<DaldatixKolUserReviewData>

    /**
     * Uses the same products path as fetchRelateProducts. A null categoryId drops category_id, but
     * offset and limit are still sent.
     */
    @GET("products")
    suspend fun fetchProductsByCategory(
            @Query("category_id") categoryId: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<RelateProduct>

    /**
     * Sends products with no query parameters at all.
     */
    @GET("products")
    suspend fun fetchRelateProducts(): PageData<RelateProduct>

    /**
     * tag is path-encoded, and the offset and limit ints are always sent.
     */
    @GET("tag/products/{tag}")
    suspend fun fetchProductsByTag(
            @Path("tag") tag: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<RelateProduct>

    /**
     * Lists a normal member's reviews by user id; fetchKolReviews covers the kol path.
     */
    @GET("normal/{user_id}/reviews")
    suspend fun fetchUserNormalReviews(
            @Path("user_id") userId: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<DaldatixMemberReviewData>

    /**
     * productId is nullable, so passing null omits product_id while offset and limit are still
     * sent.
     */
    @GET("products/normal/reviews")
    suspend fun fetchNormalProductReviews(
            @Query("product_id") productId: Int?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<DaldatixMemberReviewData>

    /**
     * Takes the same parameters as fetchNormalProductReviews but reads from the kol reviews path.
     */
    @GET("products/kol/reviews")
    suspend fun fetchKolProductReviews(
            @Query("product_id") productId: Int?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<DaldatixKolUserReviewData>

    /**
     * is_video is a non-null Int, so every call includes that filter.
     */
    @GET("kol/{user_id}/reviews")
    suspend fun fetchKolReviews(
            @Path("user_id") userId: String?,
            @Query("is_video") isVideo: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<DaldatixKolUserReviewData>

    /**
     * Paged list whose elements convert into ITrialer.
     */
    @GET("kols")
    suspend fun fetchKols(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): PageData<ITrialer>

    /**
     * Normal and kol profiles share DaldatixMemberProfileDetail as their return type but come from
     * different paths.
     */
    @GET("member/normal/{user_id}")
    suspend fun fetchNormalMemberProfile(
            @Path("user_id") userId: String?
    ): DaldatixMemberProfileDetail

    /**
     * Same user id path handling as fetchNormalMemberProfile; a null userId throws before any
     * request is made.
     */
    @GET("member/kols/{user_id}")
    suspend fun fetchKolMemberProfile(
            @Path("user_id") userId: String?
    ): DaldatixMemberProfileDetail

    // ==================== AI Recommendation ====================

    @POST("/Prod/events")
    suspend fun postRecommendPageViewEvent(
            @Body body: AIRecommendedPageViewEventToRecEngineRequestBody?
    ): AIRecommendedPageViewEventToRecEngineResponse

    // ==================== Settings ====================

    @PATCH("users/{user_id}/profile")
    @FormUrlEncoded
    suspend fun updateUserGender(
            @Header("Authorization") authorization: String?,
            @Path("user_id") userId: String?,
            @Field("device_token") deviceToken: String?,
            @Field("gender") gender: String?
    ): StatusResult
}
