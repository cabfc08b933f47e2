/*
 * Top-level navigation helpers, exposed to Java as ActivityNavigator, that build Intents and URLs
 * for web views, payment pages, tag lists, video details, subscriptions and social login. Payment
 * URLs are assembled by buildPaymentUrl, which adds the stored token when one exists, and
 * openWebView records each URL in Crashlytics only after maskAccessToken hides the token.
 * openSubscription gates on the stored token, falling back to openLoginForDetail, then picks the
 * web plan page through openSubscriptionPlan or the native SubscriptionActivity depending on
 * AppUtils.usesWebSubscription. External links either go to a matching installed app or get UTM
 * tags and open in the web view.
 */
@file:JvmName("ActivityNavigator")

package com.tormevia.nmg.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.WordPressCategory
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.TrackingManager
import java.net.URLDecoder

/**
 * Navigation helpers for starting the app's activities.
 */

fun buildPaymentUrl(path: String, params: Map<String, Any?>): String {
    // The base URL already carries a query string, so every later part is joined with &.
    var url = "https://payment.shop.example/$path?bu=ed&app_id=YOUR_APP_ID&version=1.80&platform=android"
    // The token parameter is added only when a non-empty access token is stored; its value comes
    // from getAuthorizationHeader(), not from the accessToken property.
    if (!TextUtils.isEmpty(NmgApplication.getInstance().appPreferences().accessToken)) {
        val accessToken = NmgApplication.getInstance().appPreferences().getAuthorizationHeader()
        url += "&access_token=$accessToken"
    }
    // Keys and values are joined without URL encoding, a null value becomes the text null, and an
    // empty map leaves a trailing &. Example: variant_id=12 and product_id=34 give
    // ...&variant_id=12&product_id=34, in map order.
    val paramString = params.entries.joinToString("&") { "${it.key}=${it.value}" }
    return "$url&$paramString"
}

fun buildCheckoutUrl(variantId: String?, productId: String?): String {
    val params = mapOf("variant_id" to variantId, "product_id" to productId)
    return buildPaymentUrl("payment/checkout", params)
}

fun openMainActivity(context: Context) {
    val intent = Intent(context, MainActivity::class.java)
    intent.putExtra("IS_LOGIN", true)
    context.startActivity(intent)
}

fun openVideoDetailFromPush(context: Context, detailShareId: String) {
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    val networkInfo = cm.activeNetworkInfo
    if (networkInfo != null && networkInfo.isAvailable) {
        val intent = Intent(context, VideosDetailActivity::class.java)
        // NEW_TASK allows the start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("detail_share_id", detailShareId)
        // detail_from_push is true here, while openDeepLink sends false for the same key.
        intent.putExtra("detail_from_push", true)
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "尚未連接網絡", Toast.LENGTH_LONG).show()
    }
}

// Hides the value of an access_token query parameter before a URL is logged
private fun maskAccessToken(url: String): String =
    url.replace(Regex("access_token=[^&]*"), "access_token=***")

fun openWebView(context: Context, url: String) {
    // Only the Crashlytics key gets the masked URL; the intent still carries the full URL with any
    // token.
    FirebaseCrashlytics.getInstance().setCustomKey("WebView URL", maskAccessToken(url))
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("url", url)
    context.startActivity(intent)
}

fun openNativeAppRedirect(context: Context, url: String) {
    val cleanUrl = url.replace("http[s]?://[^/]+/".toRegex(), "")
    // Decoding first and re-encoding with Uri.encode keeps the path from being double-encoded
    // inside redirect_url; URLDecoder also turns + into a space.
    val decodedUrl = URLDecoder.decode(cleanUrl, Charsets.UTF_8.name())
    val redirectUrl = "https://www.samples.example/native-app?redirect_url=${Uri.encode(decodedUrl)}"
    openWebView(
        context,
        if (!TextUtils.isEmpty(NmgApplication.getInstance().appPreferences().accessToken)) {
            // The token follows the encoded redirect as a separate parameter of the outer URL.
            redirectUrl + "&access_token=" + NmgApplication.getInstance().appPreferences().getAuthorizationHeader()
        } else {
            redirectUrl
        }
    )
}

fun openTagList(
    context: Context,
    tagId: Int,
    name: String,
    type: String,
    newsFrom: String? = null,
    tag: Int? = null,
    isPaid: Int? = null,
    author: Int? = null,
    website: String? = null
) {
    val tracker = TrackingManager.instance
    // Logs a tag_click analytics event with the tag name before the screen opens, so every tag
    // opened through this helper is counted.
    tracker.logEvent("tag_click", bundleOf("tag_name" to name))

    val intent = Intent(context, TagListActivity::class.java)
    intent.putExtra("tag_id", tagId)
    intent.putExtra("tag_name", name)
    intent.putExtra("type", type)
    intent.putExtra("from", newsFrom)
    intent.putExtra("only_paid", tag)
    intent.putExtra("has_video", isPaid)
    intent.putExtra("skip_video", author)
    intent.putExtra("author_id", website)
    context.startActivity(intent)
}

fun openExternalUrl(context: Context, url: String) {
    // Links in the domain checked here go straight to the matching app when it is installed.
    if (AppUtils.isUrlInDomain(url, "openrice.com")) {
        val openricePackage = "com.openrice.android"
        var installed = false
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing, which
            // leaves installed false.
            context.getPackageManager().getPackageInfo(openricePackage, 1)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            // app not installed: open the link in the web view instead
        }
        if (installed) {
            try {
                val openriceIntent = Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse(url)
                }
                context.startActivity(openriceIntent)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var finalUrl = url
    // Any URL containing this text is passed on unchanged, without UTM tags.
    if (!finalUrl.contains("p.news.example")) {
        val uri = try {
            Uri.parse(finalUrl)
        } catch (e: Exception) {
            null
        }
        // Any failure reading the parameter names gives an empty set, which then counts as having
        // no UTM parameters.
        val queryNames: Set<String> = try {
            uri?.getQueryParameterNames() ?: emptySet()
        } catch (e: Exception) {
            emptySet()
        }
        if (uri != null) {
            val requiredParams = listOf("utm_campaign", "utm_source", "utm_medium")
            // Tag the link only when it carries none of the UTM parameters yet
            val needAppendUtm = requiredParams.none { queryNames.contains(it) }
            if (needAppendUtm) {
                // Example: a URL that already has utm_source keeps its query as is; one with none
                // of the three gets all three appended after its existing parameters.
                val builder = uri.buildUpon()
                    .appendQueryParameter("utm_campaign", "appsharebutton")
                    .appendQueryParameter("utm_source", "Appshare")
                    .appendQueryParameter("utm_medium", "appsharebutton")
                finalUrl = builder.build().toString()
            }
        }
    }

    openWebView(context, finalUrl)
}

fun openVideoDetail(
    context: Context,
    videosId: Int,
    detailTitle: String,
    tagsList: List<Parcelable>,
    surRoundingUtils: Boolean
) {
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    val networkInfo = cm.activeNetworkInfo
    if (networkInfo != null && networkInfo.isAvailable) {
        val intent = Intent(context, VideosDetailActivity::class.java)
        intent.putExtra("detail_id", videosId)
        intent.putExtra("detail_title", detailTitle)
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
        // type.
        intent.putParcelableArrayListExtra("video_data", ArrayList(tagsList))
        intent.putExtra("show_more_list", surRoundingUtils)
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "尚未連接網絡", Toast.LENGTH_LONG).show()
    }
}

fun openSubscriptionPlan(context: Context, tags: List<String>) {
    val isMediace = AppUtils.usesWebSubscription()
    // When web subscription is off, this function starts nothing.
    if (isMediace) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("is_mediace", true)
        intent.putExtra("title", "會員共享計劃")
        // Each tag is wrapped in single quotes and joined with commas, e.g. [E-mag, Print] gives
        // 'E-mag','Print', passed unencoded as policy_name.
        val policyName = tags.joinToString(",") { "'$it'" }
        val params = mapOf("policy_name" to policyName)
        val webUrl = buildPaymentUrl("payment/subscription/plan/policy", params)
        // The debug log uses the masked URL, while the intent gets the full one.
        Log.d("WebViewActivity", "[Mediace] Plan selection page url: ${maskAccessToken(webUrl)}")
        intent.putExtra("url", webUrl)
        intent.putStringArrayListExtra("subscription_tags", ArrayList(tags))
        context.startActivity(intent)
    }
}

fun openSubscription(context: Context, linkNeedLogOn: Boolean) {
    if (linkNeedLogOn) {
        val authenticatorManager = NmgApplication.getInstance().appPreferences()
        val token = authenticatorManager.accessToken
        // A null or empty token sends the user to login instead and stops here; when linkNeedLogOn
        // is false no check is made.
        if (token == null || token.isEmpty()) {
            openLoginForDetail(context)
            return
        }
    }
    val isMediace = AppUtils.usesWebSubscription()
    if (isMediace) {
        // The web path always asks for the E-mag plan tag.
        openSubscriptionPlan(context, listOf("E-mag"))
    } else {
        context.startActivity(Intent(context, SubscriptionActivity::class.java))
    }
}

fun startSocialLogin(
    context: Activity,
    socialPlatform: String,
    socialToken: String,
    email: String?,
    avatar: String?
) {
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("is_web_login", true)
    intent.putExtra("social_platform", socialPlatform)
    intent.putExtra("social_token", socialToken)
    // A null email or avatar is sent as an empty string.
    intent.putExtra("email", email ?: "")
    intent.putExtra("avatar", avatar ?: "")
    // Needs an Activity because the result returns to its onActivityResult with request code 1005.
    context.startActivityForResult(intent, 1005)
}

fun openWordPressTag(context: Context, wordPressCategory: WordPressCategory) {
    val intent = Intent(context, TagListActivity::class.java)
    intent.putExtra("tag_id", wordPressCategory.id)
    intent.putExtra("tag_name", wordPressCategory.name)
    intent.putExtra("website", wordPressCategory.website)
    // type_wp_cat and the website extra mark this as a WordPress category list, unlike
    // openTagList, which takes type from its caller and also logs a tag_click event.
    intent.putExtra("type", "type_wp_cat")
    context.startActivity(intent)
}
