/*
 * Handles clicks on the product detail header. Kind 0 opens the tag product list for the product's
 * first category. Any other kind acts on btn_status: 1 asks the detail screen's view model to join
 * the trial, 3 opens the product's shop page in a web view, and any other value does nothing. Both
 * actions send a user without an access token to the login screen. The host's source must be a
 * DaldatixProductDetailActivity, or the cast fails.
 */
package app.daldatix.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.WebViewActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.model.daldatix.DaldatixProductDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixProductDetailViewModel
import java.net.URLDecoder
import app.holder.MediaHeaderProvider

class ProductDetailClickListener(
    val detail: DaldatixProductDetail, val host: MediaHeaderProvider, val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val b1 = detail
        val c = host
        when (kind) {
        0 -> {
            // A null or empty category list does nothing, and a missing id or name is sent as an
            // empty string.
            b1.category?.let {
                if (it.isNotEmpty()) {
                    val category = it.first()
                    DaldatixTagProductListActivity.start(
                        c.context,
                        category.id?.toString() ?: "",
                        category.name ?: ""
                    )
                }
            }
        }

        else -> {
            if (b1.btn_status == 1) {
                val f = c.source as ProductActionHandler?
                if (f != null) {
                    // A null product id skips the action.
                    b1.id?.toInt()?.let { id ->
                        val activity = f as DaldatixProductDetailActivity
                        // A user counts as logged in only if the access token is both non-null and
                        // non-empty.
                        if (NmgApplication.getInstance().appPreferences().accessToken != null && NmgApplication.getInstance()
                                .appPreferences().accessToken!!.length > 0
                        ) {
                            (activity.viewModel as DaldatixProductDetailViewModel).wishToJoinTrial(
                                id
                            )
                        } else {
                            val intent = Intent(activity, LoginActivity::class.java)
                            // The extra marks the login as started from the detail screen.
                            intent.putExtra("INTENT_FROM_DETAIL", true)
                            activity.startActivity(intent)
                        }
                    }
                }
            } else if (b1.btn_status == 3) {
                val f = c.source as ProductActionHandler?
                if (f != null) {
                    val activity = f as DaldatixProductDetailActivity
                    // Without the slug extra, the click does nothing.
                    activity.intent.getStringExtra("INTENT_DATA_SLUG")?.let { str ->
                        if (NmgApplication.getInstance().appPreferences().accessToken != null && NmgApplication.getInstance()
                                .appPreferences().accessToken!!.length > 0
                        ) {
                            // The slug is URL-decoded before it goes into the redirect path, so
                            // "a%20b" becomes "/products/a b".
                            var l =
                                "https://www.shop.example/native-app?redirect_url=/products/" + URLDecoder.decode(
                                    str, Charsets.UTF_8.name()
                                )
                            if (!TextUtils.isEmpty(NmgApplication.getInstance().appPreferences().accessToken)) {
                                // The authorization header value is added as the access_token
                                // query parameter.
                                l += "&access_token=" + NmgApplication.getInstance().appPreferences().getAuthorizationHeader()
                            }
                            val url = l
                            // the access token is kept out of the logged value
                            FirebaseCrashlytics.getInstance().setCustomKey("WebView URL", url.substringBefore("&access_token="))
                            val intent = Intent(activity, WebViewActivity::class.java)
                            // The web view gets the full URL, token included.
                            intent.putExtra("url", url)
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(activity, LoginActivity::class.java)
                            intent.putExtra("INTENT_FROM_DETAIL", true)
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
    }
}
