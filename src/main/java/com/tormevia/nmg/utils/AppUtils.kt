/*
 * Stateless helpers that pick the app variant by comparing string literals, convert dp to pixels,
 * test whether a view is on screen, open the browser, build share intents, and check ad unit ids
 * and URL hosts. Nothing is kept between calls except the one-entry package map. Each share helper
 * builds its intent and starts it at once from the given context.
 */
package com.tormevia.nmg.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import hk.gotrip.mobileapp.R
import java.net.URL
import java.util.Locale
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AppUtils {

    val packageMigrationMap = mapOf(
        "hk.edigest.edapp" to "hk.com.nmg.ednewsapp"
    )

    /** Opens the url in the device's browser (the paid-zone tips screen's subscribe link). */
    fun startBrowserActivity(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun isStandaloneApp(): Boolean {
        val standaloneApps =
            arrayOf<String>(
                "com.tormevia.jetsonews", "hk.edigest.edapp", "com.sundaymore.mobileapp", "com.sundaykiss.mobileapp", "hk.nmplus.mobileapp", "hk.gotrip.mobileapp", "hk.orientalsunday.mobileapp")
        // The list holds the literal being looked up, so contains is true and the result is false
        // as written.
        return standaloneApps.asList().contains("hk.gotrip.mobileapp").not()
    }

    fun isEdigestApp() : Boolean {
        // These are two different literals, so this is false, and usesWebSubscription returns the
        // same value.
        return "hk.gotrip.mobileapp" == "hk.edigest.edapp"
    }

    /**
     * Subscriptions go through the Mediace web flow where Play billing is not used: the edigest
     * app gets no billing lifecycle.
     */
    fun usesWebSubscription(): Boolean = isEdigestApp()

    @JvmStatic
    fun dpToPx(dp: Float):Float {
        // Scales by densityDpi over the 160 dpi baseline, so 8 dp at 480 dpi is 8 × 3 = 24 px. It
        // uses system-wide metrics, not a context's.
        return dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun dpToPxForContext(context: Context,dp: Float):Float{
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun isViewVisibleOnScreen(view: View?): Boolean {
        if (view != null && view.isShown) {
            val actualPosition = Rect()
            view.getGlobalVisibleRect(actualPosition)
            // intersect returns false when the rectangles only share an edge or either one is
            // empty, so a view clipped to nothing counts as not visible. It also overwrites
            // actualPosition with the overlap.
            return actualPosition.intersect(
                Rect(
                    0,
                    0,
                    Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.heightPixels
                )
            )
        }
        return false
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun shareBitmap(context: Context, bitmap: Bitmap) {
        try {
            // insertImage writes the bitmap to the shared image store and returns its URI string,
            // or null on failure. Uri.parse(null) throws, and the catch below logs that.
            val bmpUri: Uri? =
                Uri.parse(
                    MediaStore.Images.Media.insertImage(context.contentResolver,
                        bitmap,
                        null,
                    null)
                )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
            context.startActivity(Intent.createChooser(shareIntent, "分享到"))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.message?:"")
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun shareText(context: Context, title: String?, url: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // Null or empty parts are dropped before joining: title A with a null url shares just A,
        // and with both present the text is the title, a blank line, then the url.
        shareIntent.putExtra(Intent.EXTRA_TEXT, sequence {
            yield(title)
            yield(url)
        }.filter {
            TextUtils.isEmpty(it).not()
        }.joinToString("\n\n"))
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        val receiver =
            Intent(context, ShareIntentReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_MUTABLE lets the system add the chosen component before it broadcasts to
        // ShareIntentReceiver.
        val sender = PendingIntent.getBroadcast(context,
            0,
            receiver,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.startActivity(Intent.createChooser(shareIntent, "分享",
                sender.intentSender))
        } else {
            val chooserIntent = Intent.createChooser(shareIntent, "分享")
            chooserIntent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER,
                sender.intentSender)
            context.startActivity(chooserIntent)
        }
    }

    fun Context.isAdUnitId(id: String?): Boolean {
        // The four string resources are resolved on each call, and a null id matches none of them,
        // so it gives false.
        return id in arrayOf(
            getString(R.string.ad_unit_id_home_banner),
            getString(R.string.ad_unit_id_list_banner),
            getString(R.string.ad_unit_id_inread_banner),
            getString(R.string.ad_unit_id_related_post_banner)
        )
    }

    fun isUrlInDomain(urlString: String, domain: String): Boolean {
        return try {
            val url = URL(urlString)
            // Matches the exact host or any subdomain: news.example.com matches example.com, while
            // badexample.com does not, because the suffix needs a leading dot. Locale.ROOT keeps
            // case folding independent of the device language.
            url.host.lowercase(Locale.ROOT) == domain.lowercase(Locale.ROOT) ||
                    url.host.lowercase(Locale.ROOT).endsWith(".${domain.lowercase(Locale.ROOT)}")
        } catch (e: Exception) {
            false
        }
    }
}
