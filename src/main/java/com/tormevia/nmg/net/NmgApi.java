/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit builds the
 * implementation at runtime, turns each annotation into a request against the base URL of the
 * Retrofit instance, and converts the response body into the declared result type. Every method
 * except fetchMagazineDetailCall ends in a Continuation and returns Object, which is how a Kotlin
 * suspend function looks from Java, so those calls must run inside a coroutine and either resume
 * with the parsed body or throw on an HTTP error. Many endpoints come in pairs that differ only by
 * an Authorization header or by the result type; Retrofit leaves out any header, query or field
 * whose value is null. A full URL in an annotation replaces the base URL, and a path starting with
 * a slash keeps only the base URL's host. No state lives here: callers supply the device token,
 * authorization value and paging offsets on every call.
 */
package com.tormevia.nmg.net;

import com.tormevia.nmg.journey.dto.VideoCategoryDTO;
import com.tormevia.nmg.journey.dto.VideoDetailDTO;
import com.tormevia.nmg.journey.dto.VideosListDataDTO;
import com.tormevia.nmg.model.AdData;
import com.tormevia.nmg.model.AllowResult;
import com.tormevia.nmg.model.Bubble;
import com.tormevia.nmg.model.CarouselData;
import com.tormevia.nmg.model.CategoriesWithBubblesData;
import com.tormevia.nmg.model.CategoryData;
import com.tormevia.nmg.model.CommentInfo;
import com.tormevia.nmg.model.DeepLinkResponse;
import com.tormevia.nmg.model.DetailData;
import com.tormevia.nmg.model.DigitalCoverModel;
import com.tormevia.nmg.model.FavorBgInfo;
import com.tormevia.nmg.model.HotArticle;
import com.tormevia.nmg.model.HotKeyword;
import com.tormevia.nmg.model.InAppLinkParams;
import com.tormevia.nmg.model.InAppPopupsData;
import com.tormevia.nmg.model.InitInfo;
import com.tormevia.nmg.model.LoginResult;
import com.tormevia.nmg.model.MixtureData;
import com.tormevia.nmg.model.NMGInAppLinkData;
import com.tormevia.nmg.model.NewsData;
import com.tormevia.nmg.model.NewsDetail;
import com.tormevia.nmg.model.OnboardingPopupConfiguration;
import com.tormevia.nmg.model.PlayListWrapper;
import com.tormevia.nmg.model.PurchaseReceipt;
import com.tormevia.nmg.model.ResponseData;
import com.tormevia.nmg.model.SocialLoginInfo;
import com.tormevia.nmg.model.StatusResult;
import com.tormevia.nmg.model.UserIdInfo;
import com.tormevia.nmg.model.UserInfo;
import com.tormevia.nmg.model.VerificationState;
import com.tormevia.nmg.model.VerificationStatus;
import com.tormevia.nmg.model.VideoData;
import com.tormevia.nmg.model.airec.AIRecommendedPageViewEventToRecEngineRequestBody;
import com.tormevia.nmg.model.airec.AIRecommendedPageViewEventToRecEngineResponse;
import com.tormevia.nmg.model.columnist.Columnist;
import com.tormevia.nmg.model.floatingaction.FloatingActionConfiguration;
import com.tormevia.nmg.model.daldatix.DaldaTixPopupFlagResult;
import com.tormevia.nmg.model.daldatix.ITrialer;
import com.tormevia.nmg.model.daldatix.DaldatixEventDetail;
import com.tormevia.nmg.model.daldatix.DaldatixHomePageData;
import com.tormevia.nmg.model.daldatix.DaldatixHotProductData;
import com.tormevia.nmg.model.daldatix.DaldatixIntroDescData;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;
import com.tormevia.nmg.model.daldatix.DaldatixProductDetail;
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail;
import com.tormevia.nmg.model.daldatix.DaldatixRewardDetail;
import com.tormevia.nmg.model.daldatix.DaldatixUserProfile;
import com.tormevia.nmg.model.daldatix.PageData;
import com.tormevia.nmg.model.daldatix.RecordData;
import com.tormevia.nmg.model.daldatix.RelateProduct;
import com.tormevia.nmg.model.magazine.MagazineDetail;
import com.tormevia.nmg.model.magazine.MagazineItem;
import com.tormevia.nmg.model.mapsearch.MapData;
import com.tormevia.nmg.model.mapsearch.MapDistricts;
import com.tormevia.nmg.model.mediace.CheckAllowBody;
import com.tormevia.nmg.model.subscrpition.History;
import com.tormevia.nmg.model.subscrpition.UploadReceiptResult;

import reaction.Reaction;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import java.util.List;

/**
 * The interface has no fields, so any client-wide headers, interceptors or converters belong to
 * the Retrofit instance that creates it, not to these declarations.
 */
public interface NmgApi {

    // ==================== Authentication ====================

    @FormUrlEncoded
    @POST("auth/login")
    Object loginWithEmail(
            @Field("device_token") String deviceToken,
            @Field("email") String email,
            @Field("password") String password,
            Continuation<? super LoginResult> continuation
    );

    /**
     * Posts to the same path as email login, with extra fields for a verification code and a
     * mobile number; a null email or mobile is dropped from the form, so a caller can send just
     * one of them. The boxed Boolean also disappears when null and otherwise goes out as "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("auth/login")
    Object loginWithVerifyCode(
            @Field("device_token") String deviceToken,
            @Field("verify_code") String verifyCode,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("is_subscribe") Boolean isSubscribe,
            Continuation<? super LoginResult> continuation
    );

    /**
     * The type and social_token fields are passed through as given, so the caller must supply the
     * token that matches the provider named in type.
     */
    @FormUrlEncoded
    @POST("auth/social_login")
    Object socialLogin(
            @Field("device_token") String deviceToken,
            @Field("type") String type,
            @Field("social_token") String socialToken,
            Continuation<? super LoginResult> continuation
    );

    /**
     * Here is_subscribe is a String, unlike the Boolean in loginWithVerifyCode, so the caller
     * decides its exact text; the reply uses the same LoginResult shape as login.
     */
    @FormUrlEncoded
    @POST("auth/signup")
    Object signUp(
            @Field("device_token") String deviceToken,
            @Field("email") String email,
            @Field("password") String password,
            @Field("is_subscribe") String isSubscribe,
            Continuation<? super LoginResult> continuation
    );

    /**
     * Sends the current Authorization value as a header and the refresh token as a form field, and
     * parses the reply as LoginResult, the same type the login calls use, so one handler can store
     * either result.
     */
    @FormUrlEncoded
    @POST("auth/refresh")
    Object refreshAuthToken(
            @Header("Authorization") String authorization,
            @Field("device_token") String deviceToken,
            @Field("refresh_token") String refreshToken,
            Continuation<? super LoginResult> continuation
    );

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "auth/logout", hasBody = true)
    Object logout(
            @Header("Authorization") String authorization,
            @Field("device_token") String deviceToken,
            @Field("refresh_token") String refreshToken,
            Continuation<? super StatusResult> continuation
    );

    /**
     * showLogos is a primitive boolean, so it is always sent, as show_logos=true or
     * show_logos=false; email is dropped only if null.
     */
    @GET("auth/forget_password")
    Object requestPasswordReset(
            @Query("email") String email,
            @Query("show_logos") boolean showLogos,
            Continuation<? super StatusResult> continuation
    );

    /**
     * Takes no parameters, so Retrofit posts an empty body and any user identity must come from
     * headers that the shared client adds.
     */
    @POST("user/warrant")
    Object postUserWarrant(Continuation<? super StatusResult> continuation);

    // ==================== Social Login Info ====================

    @GET("https://apigateway.publisher.example/auth/v1/platform/social_user_subscription_page")
    Object fetchSocialLoginInfo(
            @Query("platform") String platform,
            @Query("social_access_token") String socialAccessToken,
            @Query("app_id") String appId,
            Continuation<? super SocialLoginInfo> continuation
    );

    // ==================== Initialization & Config ====================

    @GET("init")
    Object fetchInitInfo(Continuation<? super InitInfo> continuation);

    /**
     * Shares the init path with the GET that loads InitInfo but posts instead; Retrofit
     * percent-encodes the bracketed field name, so the key goes out as setup%5Bpush_token%5D, and
     * a null push token leaves that field out.
     */
    @FormUrlEncoded
    @POST("init")
    Object postInit(
            @Field("device_token") String deviceToken,
            @Field("setup[push_token]") String pushToken,
            Continuation<? super StatusResult> continuation
    );

    /**
     * The device token travels as a query parameter here rather than as the X-DEVICE-TOKEN header
     * used by the route and email-check calls.
     */
    @GET("digitalcover")
    Object fetchDigitalCover(
            @Query("device_token") String deviceToken,
            Continuation<? super DigitalCoverModel> continuation
    );

    /**
     * A null section drops the query parameter, so the request becomes a bare ads/bottom_sticky
     * call.
     */
    @GET("ads/bottom_sticky")
    Object fetchBottomStickyAd(
            @Query("section") String section,
            Continuation<? super AdData> continuation
    );

    /**
     * Uses the same path and parameters as fetchDynamicComponents; only the declared element type
     * differs, so the caller must pass a type value whose JSON fits FloatingActionConfiguration or
     * the converter fails.
     */
    @GET("dynamiccomponents")
    Object fetchFloatingActions(
            @Query("device_token") String deviceToken,
            @Query("type") String type,
            Continuation<? super List<FloatingActionConfiguration>> continuation
    );

    /**
     * Twin of fetchFloatingActions on the same endpoint; the converter maps the returned array
     * onto OnboardingPopupConfiguration instead.
     */
    @GET("dynamiccomponents")
    Object fetchDynamicComponents(
            @Query("device_token") String deviceToken,
            @Query("type") String type,
            Continuation<? super List<OnboardingPopupConfiguration>> continuation
    );

    /**
     * cat_tag_ids is a single String, so several ids must already be joined by the caller;
     * Retrofit sends exactly one query value.
     */
    @GET("inapp-popups")
    Object fetchInAppPopups(
            @Query("cat_tag_ids") String catTagIds,
            Continuation<? super InAppPopupsData> continuation
    );

    /**
     * Expects the list inside a ResponseData wrapper, while fetchCarouselBanners below expects a
     * bare JSON array of the same CarouselData type.
     */
    @GET("slideshows")
    Object fetchSlideshows(Continuation<? super ResponseData<List<CarouselData>>> continuation);

    /**
     * filterId is a boxed Integer, so passing null leaves filter_id out, whereas a primitive int
     * would always be sent, even 0.
     */
    @GET("categories/carouselbanners")
    Object fetchCarouselBanners(
            @Query("device_token") String deviceToken,
            @Query("filter_id") Integer filterId,
            @Query("type") String type,
            Continuation<? super List<CarouselData>> continuation
    );

    /**
     * Posts the InAppLinkParams object serialized by the configured converter, with the device
     * token as a header; parses the reply as DeepLinkResponse.
     */
    @POST("routes")
    Object postInAppRoute(
            @Body InAppLinkParams body,
            @Header("X-DEVICE-TOKEN") String deviceToken,
            Continuation<? super DeepLinkResponse> continuation
    );

    /**
     * Sends the same request as postInAppRoute but converts the reply into NMGInAppLinkData, so
     * the caller picks the result shape by choosing the method.
     */
    @POST("routes")
    Object postInAppLinkRoute(
            @Body InAppLinkParams body,
            @Header("X-DEVICE-TOKEN") String deviceToken,
            Continuation<? super NMGInAppLinkData> continuation
    );

    // ==================== Home & News ====================

    @GET("home")
    Object fetchHomePage(Continuation<? super DaldatixHomePageData> continuation);

    /**
     * The int parameters are primitives and are always sent as decimal numbers, for example
     * only_paid=0, while from, author, limit and widgets drop out when null; limit is a String
     * here, unlike the int limit of searchPosts.
     */
    @GET("posts")
    Object fetchPosts(
            @Header("Authorization") String authorization,
            @Query("filter_id") int filterId,
            @Query("offset") int offset,
            @Query("from") String from,
            @Query("only_paid") int onlyPaid,
            @Query("has_video") int hasVideo,
            @Query("skip_video") int skipVideo,
            @Query("author") String author,
            @Query("limit") String limit,
            @Query("widgets") String widgets,
            Continuation<? super ResponseData<List<NewsData>>> continuation
    );

    /**
     * Same request as fetchPosts without the Authorization header, for calls made without a
     * logged-in session.
     */
    @GET("posts")
    Object fetchPostsFiltered(
            @Query("filter_id") int filterId,
            @Query("offset") int offset,
            @Query("from") String from,
            @Query("only_paid") int onlyPaid,
            @Query("has_video") int hasVideo,
            @Query("skip_video") int skipVideo,
            @Query("author") String author,
            @Query("limit") String limit,
            @Query("widgets") String widgets,
            Continuation<? super ResponseData<List<NewsData>>> continuation
    );

    /**
     * encoded=true inserts detailId into the path as given, so "a/b" yields posts/a/b; with the
     * default encoding it would become posts/a%2Fb. The caller must pass a value that is already
     * URL-safe.
     */
    @GET("posts/{detail_id}")
    Object fetchPostDetail(
            @Header("Authorization") String authorization,
            @Path(value = "detail_id", encoded = true) String detailId,
            @Query("dining_award") String diningAward,
            @Query("widgets") String widgets,
            Continuation<? super DetailData> continuation
    );

    /**
     * Header-less twin of fetchPostDetail, with the same raw path insertion and the same
     * DetailData result.
     */
    @GET("posts/{detail_id}")
    Object fetchPostDetailById(
            @Path(value = "detail_id", encoded = true) String detailId,
            @Query("dining_award") String diningAward,
            @Query("widgets") String widgets,
            Continuation<? super DetailData> continuation
    );

    /**
     * Same path as fetchPostDetail but without encoded=true, so reserved characters in detailId
     * are percent-encoded; it also sends a referer_cat number and parses the reply as NewsDetail
     * instead of DetailData.
     */
    @GET("posts/{detail_id}")
    Object fetchPostDetailWithReferer(
            @Header("Authorization") String authorization,
            @Path("detail_id") String detailId,
            @Query("referer_cat") int refererCat,
            @Query("dining_award") String diningAward,
            @Query("widgets") String widgets,
            Continuation<? super NewsDetail> continuation
    );

    /**
     * Header-less twin of fetchPostDetailWithReferer; referer_cat is a primitive int and is always
     * present in the query.
     */
    @GET("posts/{detail_id}")
    Object fetchNewsDetail(
            @Path("detail_id") String detailId,
            @Query("referer_cat") int refererCat,
            @Query("dining_award") String diningAward,
            @Query("widgets") String widgets,
            Continuation<? super NewsDetail> continuation
    );

    /**
     * Asks for the post after detailId within filter_id and parses it as a full NewsDetail, so the
     * caller gets the next article without a second detail request.
     */
    @GET("posts/{detail_id}/next")
    Object fetchNextPost(
            @Path("detail_id") String detailId,
            @Query("device_token") String deviceToken,
            @Query("filter_id") int filterId,
            @Query("dining_award") String diningAward,
            Continuation<? super NewsDetail> continuation
    );

    /**
     * Same next-post request as fetchNextPost with an Authorization header added.
     */
    @GET("posts/{detail_id}/next")
    Object fetchNextPostWithAuth(
            @Header("Authorization") String authorization,
            @Path("detail_id") String detailId,
            @Query("device_token") String deviceToken,
            @Query("filter_id") int filterId,
            @Query("dining_award") String diningAward,
            Continuation<? super NewsDetail> continuation
    );

    /**
     * Returns a bare JSON array of integer post ids, not post objects.
     */
    @GET("posts/{detail_id}/near_posts")
    Object fetchNearPostIds(
            @Path("detail_id") String detailId,
            Continuation<? super List<Integer>> continuation
    );

    /**
     * Adds a filter_id to the near-posts request; the int is always sent, so 0 is sent as
     * filter_id=0 rather than omitted.
     */
    @GET("posts/{detail_id}/near_posts")
    Object fetchNearPostIdsFiltered(
            @Path("detail_id") String detailId,
            @Query("filter_id") int filterId,
            Continuation<? super List<Integer>> continuation
    );

    /**
     * The Java name categoryId is sent under the query key id; offset is a primitive int and
     * always appears, starting at 0 for the first page.
     */
    @GET("wpcat/posts")
    Object fetchWpCategoryPosts(
            @Header("Authorization") String authorization,
            @Query("id") int categoryId,
            @Query("website") String website,
            @Query("offset") int offset,
            @Query("widgets") String widgets,
            Continuation<? super ResponseData<List<NewsData>>> continuation
    );

    /**
     * Header-less twin of fetchWpCategoryPosts with the same query keys and wrapper type.
     */
    @GET("wpcat/posts")
    Object fetchWpCategoryPostsGuest(
            @Query("id") int categoryId,
            @Query("website") String website,
            @Query("offset") int offset,
            @Query("widgets") String widgets,
            Continuation<? super ResponseData<List<NewsData>>> continuation
    );

    /**
     * A null version drops the query parameter; the reply is a bare list of HotArticle.
     */
    @GET("posts/popularity")
    Object fetchPopularPosts(
            @Query("version") String version,
            Continuation<? super List<HotArticle>> continuation
    );

    /**
     * entityType and type are primitive ints and always sent; entityId is a String and would be
     * left out of the form if null.
     */
    @FormUrlEncoded
    @POST("common/counter")
    Object postCounter(
            @Field("entity_type") int entityType,
            @Field("entity_id") String entityId,
            @Field("type") int type,
            Continuation<? super StatusResult> continuation
    );

    /**
     * Sends the caller's Authorization value verbatim; fetchNavBubblesGuest requests the same path
     * without it.
     */
    @GET("nav/bubbles")
    Object fetchNavBubbles(
            @Header("Authorization") String authorization,
            Continuation<? super List<Bubble>> continuation
    );

    /**
     * Header-less twin of fetchNavBubbles.
     */
    @GET("nav/bubbles")
    Object fetchNavBubblesGuest(
            Continuation<? super List<Bubble>> continuation
    );

    /**
     * Authenticated variant; the list arrives inside a ResponseData wrapper.
     */
    @GET("categories_with_bubbles")
    Object fetchCategoriesWithBubbles(
            @Header("Authorization") String authorization,
            Continuation<? super ResponseData<List<CategoriesWithBubblesData>>> continuation
    );

    /**
     * Header-less twin of fetchCategoriesWithBubbles.
     */
    @GET("categories_with_bubbles")
    Object fetchCategoriesWithBubblesGuest(
            Continuation<? super ResponseData<List<CategoriesWithBubblesData>>> continuation
    );

    /**
     * Authenticated variant of fetchCategories on the same path and wrapper type.
     */
    @GET("categories")
    Object fetchCategoriesWithAuth(
            @Header("Authorization") String authorization,
            Continuation<? super ResponseData<List<CategoryData>>> continuation
    );

    /**
     * Header-less request for the same categories list.
     */
    @GET("categories")
    Object fetchCategories(Continuation<? super ResponseData<List<CategoryData>>> continuation);

    /**
     * Retrofit percent-encodes the keyword, so a value with spaces or non-ASCII characters can be
     * passed as plain text.
     */
    @GET("keywords/suggestions")
    Object fetchKeywordSuggestions(
            @Query("keyword") String keyword,
            Continuation<? super List<HotKeyword>> continuation
    );

    /**
     * Takes no parameters and returns a bare list of HotKeyword.
     */
    @GET("keywords/popularity")
    Object fetchPopularKeywords(Continuation<? super List<HotKeyword>> continuation);

    /**
     * Offset-based paging: with limit 10, the third page is requested with offset 20. Both ints
     * are always sent.
     */
    @GET("posts/search")
    Object searchPosts(
            @Query("keyword") String keyword,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super ResponseData<List<MixtureData>>> continuation
    );

    // ==================== Comments ====================

    @GET("posts/{detail_id}/comments")
    Object fetchPostComments(
            @Path("detail_id") String detailId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("item_type") String itemType,
            Continuation<? super ResponseData<List<CommentInfo>>> continuation
    );

    @FormUrlEncoded
    @POST("posts/{detail_id}/comments")
    Object postComment(
            @Path("detail_id") String detailId,
            @Header("Authorization") String authorization,
            @Field("device_token") String deviceToken,
            @Query("message") String message,
            @Query("item_type") String itemType,
            Continuation<? super StatusResult> continuation
    );

    // ==================== Reactions & Shares ====================

    @POST("posts/{id}/reactions")
    Object reactToPost(
            @Path("id") String postId,
            @Query("reaction") String reaction,
            @Header("Authorization") String authorization,
            @Query("device_token") String deviceToken,
            Continuation<? super StatusResult> continuation
    );

    @DELETE("posts/{id}/reactions")
    Object deletePostReaction(
            @Path("id") String postId,
            @Header("Authorization") String authorization,
            @Query("device_token") String deviceToken,
            Continuation<? super StatusResult> continuation
    );

    /**
     * POST with no body parameters; Retrofit sends an empty body and the device token goes in the
     * query string.
     */
    @POST("posts/{id}/shares")
    Object sharePost(
            @Path("id") String postId,
            @Header("Authorization") String authorization,
            @Query("device_token") String deviceToken,
            Continuation<? super StatusResult> continuation
    );

    // ==================== Bookmarks ====================

    @GET("bookmarks/posts")
    Object fetchBookmarkedPosts(
            @Header("Authorization") String authorization,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super ResponseData<List<MixtureData>>> continuation
    );

    /**
     * Form-encoded POST whose path segment is percent-encoded by default, unlike the encoded=true
     * detail fetches.
     */
    @FormUrlEncoded
    @POST("bookmarks/posts/{detail_id}")
    Object addBookmarkedPost(
            @Header("Authorization") String authorization,
            @Path("detail_id") String detailId,
            @Field("device_token") String deviceToken,
            @Field("item_type") String itemType,
            Continuation<? super StatusResult> continuation
    );

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "bookmarks/posts/{detail_id}", hasBody = true)
    Object deleteBookmarkedPost(
            @Header("Authorization") String authorization,
            @Path("detail_id") String detailId,
            @Field("device_token") String deviceToken,
            @Field("item_type") String itemType,
            Continuation<? super StatusResult> continuation
    );

    // ==================== User Management ====================

    @GET("users/device")
    Object fetchUserIdByDevice(
            @Query("device_token") String deviceToken,
            Continuation<? super UserIdInfo> continuation
    );

    /**
     * The device token goes in the X-DEVICE-TOKEN header; Retrofit drops the header entirely if
     * the value is null.
     */
    @GET("users/checkemail")
    Object checkEmailAvailability(
            @Query("email") String email,
            @Header("X-DEVICE-TOKEN") String deviceToken,
            Continuation<? super VerificationState> continuation
    );

    /**
     * code_type is a path segment that Retrofit percent-encodes; email and mobile are form fields,
     * and either is dropped when null.
     */
    @FormUrlEncoded
    @POST("auth/verify_code/{code_type}")
    Object verifyCode(
            @Path("code_type") String codeType,
            @Field("email") String email,
            @Field("mobile") String mobile,
            Continuation<? super VerificationStatus> continuation
    );

    /**
     * no_restrict is a primitive int and is always sent.
     */
    @GET("user/flag")
    Object fetchUserFlag(
            @Query("no_restrict") int noRestrict,
            Continuation<? super DaldaTixPopupFlagResult> continuation
    );

    /**
     * Takes no parameters; the reply is parsed as DaldatixUserProfile.
     */
    @GET("user/profiles")
    Object fetchUserProfiles(Continuation<? super DaldatixUserProfile> continuation);

    /**
     * The user id goes in the path and the device token in the query; the reply is UserInfo.
     */
    @GET("users/{user_id}/profile")
    Object fetchUserProfile(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId,
            @Query("device_token") String deviceToken,
            Continuation<? super UserInfo> continuation
    );

    /**
     * PATCH with a form body; Retrofit accepts the annotations in either order, as in several
     * methods below.
     */
    @PATCH("users/{user_id}/profile")
    @FormUrlEncoded
    Object updateUserProfile(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId,
            @Field("device_token") String deviceToken,
            @Field("nickname") String nickname,
            Continuation<? super StatusResult> continuation
    );

    /**
     * Unlike the neighbouring profile calls, this one declares no Authorization parameter; the
     * email and verify_code fields travel together in one form body.
     */
    @POST("users/{user_id}/email")
    @FormUrlEncoded
    Object updateUserEmail(
            @Path("user_id") String userId,
            @Field("device_token") String deviceToken,
            @Field("email") String email,
            @Field("verify_code") String verifyCode,
            Continuation<? super StatusResult> continuation
    );

    /**
     * Header-less variant; favor_ids is a single String, so several ids must be joined by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/favors")
    Object postUserFavors(
            @Path("user_id") String userId,
            @Field("device_token") String deviceToken,
            @Field("favor_ids") String favorIds,
            Continuation<? super StatusResult> continuation
    );

    /**
     * Same favors POST as postUserFavors with an Authorization header added.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/favors")
    Object updateUserFavors(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId,
            @Field("device_token") String deviceToken,
            @Field("favor_ids") String favorIds,
            Continuation<? super StatusResult> continuation
    );

    /**
     * Returns the user's favors as CategoryData, the same type fetchFavorites returns, so the two
     * lists can be compared entry by entry.
     */
    @GET("users/{user_id}/favors")
    Object fetchUserFavors(
            @Path("user_id") String userId,
            Continuation<? super List<CategoryData>> continuation
    );

    /**
     * PUT with no body; both passwords are query parameters and are percent-encoded into the URL.
     */
    @PUT("users/{user_id}/password")
    Object updatePassword(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId,
            @Query("old_password") String oldPassword,
            @Query("new_password") String newPassword,
            Continuation<? super StatusResult> continuation
    );

    /**
     * push_enabled is a primitive int and is always sent as a number.
     */
    @PUT("users/{user_id}/settings")
    @FormUrlEncoded
    Object updateUserSettings(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId,
            @Field("push_enabled") int pushEnabled,
            @Field("device_token") String deviceToken,
            Continuation<? super StatusResult> continuation
    );

    /**
     * status is a primitive int and is the only form field, which satisfies Retrofit's rule that a
     * form-encoded method has at least one field.
     */
    @FormUrlEncoded
    @POST("users/notification_status")
    Object updateNotificationStatus(
            @Field("status") int status,
            Continuation<? super StatusResult> continuation
    );

    @FormUrlEncoded
    @PATCH("users/{user_id}/avatar")
    @Streaming
    Object updateAvatar(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId,
            @Field("device_token") String deviceToken,
            @Field("avatar") String avatar,
            Continuation<? super StatusResult> continuation
    );

    /**
     * The device token is the only form field.
     */
    @FormUrlEncoded
    @POST("users/inactive")
    Object deactivateUser(
            @Field("device_token") String deviceToken,
            Continuation<? super StatusResult> continuation
    );

    /**
     * Takes no parameters and returns a bare list of Columnist.
     */
    @GET("columnists")
    Object fetchColumnists(Continuation<? super List<Columnist>> continuation);

    /**
     * The reply uses the same CategoryData type as the user-specific fetchUserFavors.
     */
    @GET("favors")
    Object fetchFavorites(Continuation<? super List<CategoryData>> continuation);

    /**
     * Takes no parameters and returns a single FavorBgInfo object.
     */
    @GET("favors/background")
    Object fetchFavorBackground(Continuation<? super FavorBgInfo> continuation);

    // ==================== Subscription & Payment ====================

    @POST("data/app/subscription/allow")
    Object checkSubscriptionAllowed(
            @Body CheckAllowBody body,
            @Header("Authorization") String authorization,
            Continuation<? super AllowResult> continuation
    );

    /**
     * The PurchaseReceipt object is serialized by the configured converter as the request body.
     */
    @POST("emags/products/receipts")
    Object uploadPurchaseReceipt(
            @Body PurchaseReceipt body,
            Continuation<? super UploadReceiptResult> continuation
    );

    /**
     * Offset-based paging over past receipts; offset and limit are always sent.
     */
    @GET("emags/products/receipts")
    Object fetchPurchaseHistory(
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("device_token") String deviceToken,
            Continuation<? super ResponseData<List<History>>> continuation
    );

    /**
     * Returns a bare list of MagazineItem; offset and limit are primitive ints and always present.
     */
    @GET("emags")
    Object fetchMagazines(
            @Query("device_token") String deviceToken,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super List<MagazineItem>> continuation
    );

    /**
     * detailId is an int, so the path segment is its decimal text, for example emags/42.
     */
    @GET("emags/{detailId}")
    Object fetchMagazineDetail(
            @Path("detailId") int detailId,
            @Query("device_token") String deviceToken,
            Continuation<? super MagazineDetail> continuation
    );

    /**
     * Same request as fetchMagazineDetail but returns a Retrofit Call, so nothing is sent until
     * the caller calls execute, which blocks, or enqueue, which uses a callback; a Call can run
     * only once unless it is cloned.
     */
    @GET("emags/{detailId}")
    Call<MagazineDetail> fetchMagazineDetailCall(
            @Path("detailId") int detailId,
            @Query("device_token") String deviceToken
    );

    /**
     * The reply is a bare list of String product ids.
     */
    @GET("emags/products")
    Object fetchMagazineProductIds(
            @Query("device_token") String deviceToken,
            Continuation<? super List<String>> continuation
    );

    /**
     * productId is a primitive int and always sent; a null email is dropped from the form.
     */
    @FormUrlEncoded
    @POST("wish/products")
    Object addWishProduct(
            @Field("product_id") int productId,
            @Field("email") String email,
            Continuation<? super StatusResult> continuation
    );

    // ==================== Maps ====================

    @GET("maps")
    Object fetchMaps(
            @Query("device_token") String deviceToken,
            Continuation<? super List<MapData>> continuation
    );

    /**
     * Takes only the device token and returns a bare list of MapDistricts.
     */
    @GET("maps/districts")
    Object fetchMapDistricts(
            @Query("device_token") String deviceToken,
            Continuation<? super List<MapDistricts>> continuation
    );

    // ==================== Video ====================

    @GET("videos/categories")
    Object fetchVideoCategories(Continuation<? super List<VideoCategoryDTO>> continuation);

    /**
     * The single-video path is video/ in the singular, unlike the videos list endpoint; the id is
     * percent-encoded into it.
     */
    @GET("video/{video_id}")
    Object fetchVideoDetail(
            @Path("video_id") String videoId,
            Continuation<? super VideoDetailDTO> continuation
    );

    /**
     * Every query value here is a String, so a caller leaves a filter out by passing null; for
     * example, a null tag removes tag from the URL.
     */
    @GET("videos")
    Object fetchVideos(
            @Query("offset") String offset,
            @Query("limit") String limit,
            @Query("type") String type,
            @Query("video_cat_tag_id") String videoCatTagId,
            @Query("tag") String tag,
            Continuation<? super ResponseData<List<VideosListDataDTO>>> continuation
    );

    /**
     * A POST whose inputs are query parameters, so the body is empty; both ints are always sent,
     * and the reply is parsed as Reaction.
     */
    @POST("video/reaction")
    Object postVideoReaction(
            @Query("video_id") int videoId,
            @Query("type") int type,
            Continuation<? super Reaction> continuation
    );

    // ==================== Playlist ====================

    @GET("playlist")
    Object fetchPlaylist(
            @Header("Authorization") String authorization,
            @Query("device_token") String deviceToken,
            Continuation<? super PlayListWrapper> continuation
    );

    /**
     * Header-less twin of fetchPlaylist.
     */
    @GET("playlist")
    Object fetchPlaylistDefault(
            @Query("device_token") String deviceToken,
            Continuation<? super PlayListWrapper> continuation
    );

    /**
     * The video id is a percent-encoded path segment; this variant adds an Authorization header.
     */
    @GET("playlist/videos/{videoId}")
    Object fetchPlaylistVideoWithAuth(
            @Path("videoId") String videoId,
            @Header("Authorization") String authorization,
            @Query("device_token") String deviceToken,
            Continuation<? super VideoData> continuation
    );

    /**
     * Header-less twin of fetchPlaylistVideoWithAuth.
     */
    @GET("playlist/videos/{videoId}")
    Object fetchPlaylistVideo(
            @Path("videoId") String videoId,
            @Query("device_token") String deviceToken,
            Continuation<? super VideoData> continuation
    );

    /**
     * Pages through one playlist by playlist_id with explicit offset and limit, all always sent as
     * numbers.
     */
    @GET("playlist/videos")
    Object fetchPlaylistVideosByPlaylist(
            @Query("offset") int offset,
            @Query("playlist_id") int playlistId,
            @Query("device_token") String deviceToken,
            @Query("limit") int limit,
            Continuation<? super ResponseData<List<VideoData>>> continuation
    );

    /**
     * Same playlist paging as fetchPlaylistVideosByPlaylist with an Authorization header; the
     * order of Retrofit parameters does not change the URL.
     */
    @GET("playlist/videos")
    Object fetchPlaylistVideosAuthed(
            @Query("offset") int offset,
            @Query("playlist_id") int playlistId,
            @Header("Authorization") String authorization,
            @Query("device_token") String deviceToken,
            @Query("limit") int limit,
            Continuation<? super ResponseData<List<VideoData>>> continuation
    );

    /**
     * A different query family on the same path: it filters by filter_id and pages by offset only,
     * with no limit.
     */
    @GET("playlist/videos")
    Object fetchPlaylistVideosWithAuth(
            @Header("Authorization") String authorization,
            @Query("filter_id") int filterId,
            @Query("offset") int offset,
            Continuation<? super ResponseData<List<VideoData>>> continuation
    );

    /**
     * Header-less twin of fetchPlaylistVideosWithAuth.
     */
    @GET("playlist/videos")
    Object fetchPlaylistVideos(
            @Query("filter_id") int filterId,
            @Query("offset") int offset,
            Continuation<? super ResponseData<List<VideoData>>> continuation
    );

    // ==================== daldaTix / Reviews / Reward ====================

    @GET("hot/products")
    Object fetchHotProducts(Continuation<? super ResponseData<List<DaldatixHotProductData>>> continuation);

    /**
     * Takes no parameters and returns the reviews inside a ResponseData wrapper.
     */
    @GET("latest/reviews")
    Object fetchLatestReviews(Continuation<? super ResponseData<List<DaldatixKolUserReviewData>>> continuation);

    /**
     * Takes no parameters and returns one DaldatixIntroDescData object.
     */
    @GET("reward/intro")
    Object fetchRewardIntro(Continuation<? super DaldatixIntroDescData> continuation);

    /**
     * Returns a PageData wrapper rather than ResponseData, so callers read paging data from a
     * different type than in the posts endpoints.
     */
    @GET("profile/rewards")
    Object fetchRewardRecords(
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<RecordData>> continuation
    );

    /**
     * encoded=true puts the slug into the path unchanged, so it must already be URL-safe; the
     * detail comes wrapped in ResponseData.
     */
    @GET("rewards/{slug}")
    Object fetchRewardDetail(
            @Path(value = "slug", encoded = true) String slug,
            Continuation<? super ResponseData<DaldatixRewardDetail>> continuation
    );

    /**
     * Same raw slug insertion as fetchRewardDetail, but the reply is an unwrapped
     * DaldatixEventDetail.
     */
    @GET("events/{slug}")
    Object fetchEventDetail(
            @Path(value = "slug", encoded = true) String slug,
            Continuation<? super DaldatixEventDetail> continuation
    );

    /**
     * Raw slug path with a ResponseData-wrapped reply.
     */
    @GET("reviews/{slug}")
    Object fetchReviewDetail(
            @Path(value = "slug", encoded = true) String slug,
            Continuation<? super ResponseData<DaldatixReviewDetail>> continuation
    );

    /**
     * Raw slug path with a ResponseData-wrapped reply.
     */
    @GET("products/{slug}")
    Object fetchProductDetail(
            @Path(value = "slug", encoded = true) String slug,
            Continuation<? super ResponseData<DaldatixProductDetail>> continuation
    );

    /**
     * exclude_id is a primitive int and is always sent, so 0 is sent as exclude_id=0 rather than
     * omitted.
     */
    @GET("relate/reviews")
    Object fetchRelatedReviews(
            @Query("exclude_id") int excludeId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super ResponseData<List<DaldatixKolUserReviewData>>> continuation
    );

    /**
     * Unlike the slug endpoints, the tag path segment is percent-encoded, so a tag with spaces or
     * a slash stays one segment.
     */
    @GET("tag/reviews/{tag}")
    Object fetchReviewsByTag(
            @Path("tag") String tag,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<DaldatixKolUserReviewData>> continuation
    );

    /**
     * category_id is a String and drops out when null, leaving only offset and limit.
     */
    @GET("products")
    Object fetchProductsByCategory(
            @Query("category_id") String categoryId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<RelateProduct>> continuation
    );

    /**
     * Requests the same products path with no parameters at all.
     */
    @GET("products")
    Object fetchRelateProducts(Continuation<? super PageData<RelateProduct>> continuation);

    /**
     * Percent-encoded tag segment with offset-based paging; the reply is a PageData of
     * RelateProduct.
     */
    @GET("tag/products/{tag}")
    Object fetchProductsByTag(
            @Path("tag") String tag,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<RelateProduct>> continuation
    );

    /**
     * user_id is a percent-encoded path segment; offset and limit page the results.
     */
    @GET("normal/{user_id}/reviews")
    Object fetchUserNormalReviews(
            @Path("user_id") String userId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<DaldatixMemberReviewData>> continuation
    );

    /**
     * productId is a boxed Integer, so null removes product_id from the query.
     */
    @GET("products/normal/reviews")
    Object fetchNormalProductReviews(
            @Query("product_id") Integer productId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<DaldatixMemberReviewData>> continuation
    );

    /**
     * Same paging and nullable productId as fetchNormalProductReviews, but returns a different
     * review type.
     */
    @GET("products/kol/reviews")
    Object fetchKolProductReviews(
            @Query("product_id") Integer productId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<DaldatixKolUserReviewData>> continuation
    );

    /**
     * is_video is a primitive int and is always sent as a number alongside the paging values.
     */
    @GET("kol/{user_id}/reviews")
    Object fetchKolReviews(
            @Path("user_id") String userId,
            @Query("is_video") int isVideo,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<DaldatixKolUserReviewData>> continuation
    );

    /**
     * The page items are declared as ITrialer, so the converter must be able to build instances of
     * that type.
     */
    @GET("kols")
    Object fetchKols(
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super PageData<ITrialer>> continuation
    );

    /**
     * Returns a DaldatixMemberProfileDetail, the same type as fetchKolMemberProfile, from a
     * different path.
     */
    @GET("member/normal/{user_id}")
    Object fetchNormalMemberProfile(
            @Path("user_id") String userId,
            Continuation<? super DaldatixMemberProfileDetail> continuation
    );

    /**
     * Same result type as fetchNormalMemberProfile; the path decides which kind of member is
     * looked up.
     */
    @GET("member/kols/{user_id}")
    Object fetchKolMemberProfile(
            @Path("user_id") String userId,
            Continuation<? super DaldatixMemberProfileDetail> continuation
    );

    // ==================== AI Recommendation ====================

    @POST("/Prod/events")
    Object postRecommendPageViewEvent(
            @Body AIRecommendedPageViewEventToRecEngineRequestBody body,
            Continuation<? super AIRecommendedPageViewEventToRecEngineResponse> continuation
    );
}
