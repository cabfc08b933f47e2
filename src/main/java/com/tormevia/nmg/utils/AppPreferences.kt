package com.tormevia.nmg.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.layout.a_2
import androidx.compose.runtime.a0_2
import com.google.gson.GsonBuilder
import video.detail.VideoDetailRetention
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.model.PushReminder
import delegate.IntPreference
import preference.StringPreference
import storage.CollectionPreference
import java.util.Date

class AppPreferences(context: Context) : PreferenceStore {
    /**
     * All stored values live in the private "nmg_share" file, so every property here shares one
     * SharedPreferences store.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("nmg_share", Context.MODE_PRIVATE)
    private val versionName: String = NotificationUtils.getVersionName(context)

    var token by StringPreference("", false)
    var firebaseToken by StringPreference("", false)
    var firstInstallFlag by a0_2(true, 2)

    //首次启动显示进入说明
    var hasShowGuideFlag: Boolean by a0_2(false, 2)

    //用户偏好设置是否地选择过兴趣
    var hasSelecteInterestFlag: Boolean by a0_2(false, 2)

    var categoryJsons: String? by StringPreference("", false)
    var latestCategoryCacheTimestamp: Long by a_2(0L)

    //是否显示FCM推送的消息
    var fcmMessageShow: Boolean by a0_2(false, 2)

    var adHomeDataJson : String?  by StringPreference("", false)

    //推荐文章广告
    var adListDataJson : String?  by StringPreference("", false)

    //推荐文章详情广告
    var adArticleDataJson : String?  by StringPreference("", false)

    //搜索广告
    var adSearchDataJson : String?  by StringPreference("", false)

    var accessToken : String? by StringPreference("", false)
    var refreshToken : String? by StringPreference("", false)
    var expiredIn : Int by IntPreference(26)

    var favorJsons: String? by StringPreference("", false)

    //favor背景图片信息
    var favorBgInfoJsons: String? by StringPreference("", false)

    //判断用户是否是通过sso登录
    var ssoLogin : Boolean  by a0_2(false, 2)

    //动态链接
    var dynamicLinkFirstOpen : Boolean  by a0_2(true, 2)


    //用户信息
    var userId : String?  by  StringPreference("0", false)

    //用户nmg3id信息
    var userNMGId: String?  by  StringPreference("0", false)

    var email : String?  by  StringPreference("", false)
    var psuesoUserId : String?   by  StringPreference("", false)

    //Region检查的时间戳
    var regionCheckTimestamp: Date? by  TypedPreference(1)

    //上次检查的Region
    var lastCheckedRegion: String? by StringPreference("", false)

    var lotameEnabled: Boolean by a0_2(false, 2)

    // 开启通知开关的时间戳
    var uploadNotificationEnableTimestamp: Date? by  JsonPreference(1)

    //最后上报成功的pushtokenid
    var lastPushTokenID: String? by  StringPreference("", false)

    //计划更新pushtokenid时间
    var plannedPushTokenUpdateTime: Date? by  TypedPreference(2)

    //上次提醒Push权限的时间
    var lastTimeRemindPush by  a_2( -1L)

    var pushReminder: PushReminder? by JsonPreference(2)

    //emagazine阅读过的id列表
    var readId by  CollectionPreference(HashSet<Long>())

    /**
     * Dates go through this pattern with millisecond precision and a numeric zone offset; changing
     * it may stop previously saved dates from parsing.
     */
    private val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        .create()

    //emagazine阅读过的文章数
    var articleReadCount: Int? by  TypedPreference(3)

    //新版统一消费流程本地提示key
    var newConsumeGuide: Boolean? by JsonPreference(3)

    var newDaldatixGuide: Boolean? by TypedPreference(4)

    var emagazinePromotions: MutableList<Promotion>? by JsonPreference(4)

    var enableBubbleIcons by a0_2(false, 2)

    /**
     * Defaults to null, unlike most string entries here, which default to an empty string.
     */
    var latestTvTime: String? by StringPreference(null, false)

    var videoDetailRetentionCache: VideoDetailRetention? by TypedPreference(0)

    var mapCampaignAccessToken: String? by StringPreference(null, false)
    var mapCampaignLastVersion: Int by IntPreference(26)
    var mapCampaignItemList by CollectionPreference(mutableListOf<Int>())

    var adOption: Options? by JsonPreference(0)

    //判断messagecenter是否有新通知
    var hasNewNotification : Boolean  by  a0_2(false, 2)

    //是否开启数字封面
    var enableDigitalCover by  a0_2(false, 2)

    //是否开启首页轮播图
    var enableCarouselBanner by  a0_2(false, 2)

    // onboard图片是否已经显示了
    var hasShowOnBoard by  a0_2(false, 2)

    fun getPreference(key: String): String? {
        // Falls back to an empty string, so a missing key and a stored empty string read the same
        // to callers.
        return preferences.getString(key, "")
    }

    fun putPreference(key: String, value: String) {
        val editor = preferences.edit()
        editor.putString(key, value)
        // apply() writes to disk asynchronously; the in-memory value is visible to readers at
        // once, but a write failure is not reported here.
        editor.apply()
    }

    /**
     * Returns the access token without a leading "Bearer " prefix, or an empty string when no
     * token is stored, so a missing token never yields null.
     */
    fun getAuthorizationHeader(): String {
        val accessToken = this.accessToken
        return if (accessToken.isNullOrEmpty()) {
            ""
        } else {
            // Re-reads the property rather than the checked local; the "Bearer " prefix is
            // stripped only when it appears at the very start.
            this.accessToken!!.removePrefix("Bearer ")
        }
    }
}
