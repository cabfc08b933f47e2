/*
 * Keeps the app's login tokens, user ids, flags, cached JSON strings and feature switches in one
 * private SharedPreferences file, "nmg_share". Nearly every value is a property delegated to a
 * typed preference helper (string, boolean, int, long, collection or one of two Gson-based
 * delegates), so reading or assigning the property goes through that helper with the default given
 * here. Two methods read and write raw strings by key, and one turns the stored access token into
 * a bare token value.
 */
package com.tormevia.nmg.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import video.detail.VideoDetailRetention
import com.tormevia.nmg.model.EmagazinePromotionInfo
import com.tormevia.nmg.model.MapCampaignItemDataDTO
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.model.PushReminder
import java.util.Date

class AppPreferences(context: Context) : PreferenceStore {
    /**
     * MODE_PRIVATE keeps the file readable only by this app; getSharedPreferences returns the same
     * instance for the same name within a process, so every other holder of "nmg_share" sees these
     * values.
     */
    override val preferences: SharedPreferences = context.getSharedPreferences("nmg_share", Context.MODE_PRIVATE)
    private val versionName: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    var token by StringPreference("")
    var firebaseToken by StringPreference("")
    var firstInstallFlag by BooleanPreference(true)

    //首次启动显示进入说明
    var hasShowGuideFlag: Boolean by BooleanPreference(false)

    //用户偏好设置是否地选择过兴趣
    var hasSelecteInterestFlag: Boolean by BooleanPreference(false)

    var categoryJsons: String? by StringPreference("")
    var latestCategoryCacheTimestamp: Long by LongPreference(0L)

    //是否显示FCM推送的消息
    var fcmMessageShow: Boolean by BooleanPreference(false)

    var adHomeDataJson : String?  by StringPreference("")

    //推荐文章广告
    var adListDataJson : String?  by StringPreference("")

    //推荐文章详情广告
    var adArticleDataJson : String?  by StringPreference("")

    //搜索广告
    var adSearchDataJson : String?  by StringPreference("")

    var accessToken : String? by StringPreference("")
    var refreshToken : String? by StringPreference("")
    var expiredIn : Int by IntPreference()

    var favorJsons: String? by StringPreference("")

    //favor背景图片信息
    var favorBgInfoJsons: String? by StringPreference("")

    //判断用户是否是通过sso登录
    var ssoLogin : Boolean  by BooleanPreference(false)

    //动态链接
    var dynamicLinkFirstOpen : Boolean  by BooleanPreference(true)


    //用户信息
    var userId : String?  by  StringPreference("0")

    //用户nmg3id信息
    var userNMGId: String?  by  StringPreference("0")

    var email : String?  by  StringPreference("")
    var psuesoUserId : String?   by  StringPreference("")

    //Region检查的时间戳
    var regionCheckTimestamp: Date? by  GsonPrefDelegate(1)

    //上次检查的Region
    var lastCheckedRegion: String? by StringPreference("")

    var lotameEnabled: Boolean by BooleanPreference(false)

    // 开启通知开关的时间戳
    var uploadNotificationEnableTimestamp: Date? by  ModelGsonPrefDelegate(1)

    //最后上报成功的pushtokenid
    var lastPushTokenID: String? by  StringPreference("")

    //计划更新pushtokenid时间
    var plannedPushTokenUpdateTime: Date? by  GsonPrefDelegate(2)

    //上次提醒Push权限的时间
    var lastTimeRemindPush by  LongPreference(-1L)

    var pushReminder: PushReminder? by ModelGsonPrefDelegate(2)

    //emagazine阅读过的id列表
    var readId by  CollectionPreference(HashSet<Long>())

    private val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        .create()

    //emagazine阅读过的文章数
    var articleReadCount: Int? by  GsonPrefDelegate(3)

    //新版统一消费流程本地提示key
    var newConsumeGuide: Boolean? by ModelGsonPrefDelegate(3)

    var newDaldatixGuide: Boolean? by GsonPrefDelegate(4)

    var emagazinePromotions: List<EmagazinePromotionInfo>? by ModelGsonPrefDelegate(4)

    var enableBubbleIcons by BooleanPreference(false)

    /**
     * The default is null rather than the empty string most string entries here use, so callers
     * must expect null while nothing is stored.
     */
    var latestTvTime: String? by StringPreference(null)

    var videoDetailRetentionCache: VideoDetailRetention? by GsonPrefDelegate(0)

    var mapCampaignAccessToken: String? by StringPreference(null)
    /** The campaign's token, as the food map's restaurant list reads it. */
    fun getMapCampaignAccessToken2(): String? = mapCampaignAccessToken
    var mapCampaignLastVersion: Int by IntPreference()
    var mapCampaignItemList by CollectionPreference(mutableListOf<Int>())
    /**
     * The explicit type argument lets a null default stand for a nullable list of DTOs.
     */
    var mapCampaignPinItems by CollectionPreference<List<MapCampaignItemDataDTO>?>(null)

    var adOption: Options? by ModelGsonPrefDelegate(0)

    //判断messagecenter是否有新通知
    var hasNewNotification : Boolean  by  BooleanPreference(false)

    //是否开启数字封面
    var enableDigitalCover by  BooleanPreference(false)

    //是否开启首页轮播图
    var enableCarouselBanner by  BooleanPreference(false)

    // onboard图片是否已经显示了
    var hasShowOnBoard by  BooleanPreference(false)

    // Whether the web directory and daldaTix tabs show their reminder, from the init info
    var directoryReminder by BooleanPreference(false)
    var daldatixReminder by BooleanPreference(false)

    // Whether lists use the compact spacing
    var compactLayout by BooleanPreference(false)

    /**
     * A key never written gives an empty string, not null; a key holding a non-string value makes
     * getString throw ClassCastException.
     */
    fun getPreference(key: String): String? {
        return preferences.getString(key, "")
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so the call
     * does not block and a disk failure is not reported.
     */
    fun putPreference(key: String, value: String) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * A null or empty token gives an empty string; otherwise one leading "Bearer " is removed, so
     * "Bearer abc" becomes "abc" and a bare "abc" stays "abc". Only that exact case and spacing is
     * stripped.
     */
    fun getAuthorizationHeader(): String {
        val accessToken = this.accessToken
        return if (accessToken.isNullOrEmpty()) {
            ""
        } else {
            this.accessToken!!.removePrefix("Bearer ")
        }
    }
}
