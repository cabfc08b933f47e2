/*
 * Top-level helpers, exposed to Java under the ActivityLauncher class name, that start coroutines
 * on an activity's lifecycle scope, write Crashlytics log lines and build intents for the login,
 * image gallery, deep-link and magazine detail screens. Each open function puts string-keyed
 * extras on an Intent and starts it from the given context. The gallery and deep-link helpers
 * first check for an active network and show a long toast instead of starting anything when there
 * is none.
 */
@file:JvmName("ActivityLauncher")

package com.tormevia.nmg.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Adds the message to the Crashlytics log, which is attached to the next crash or non-fatal report
 * rather than sent on its own.
 */
fun logMessage(message: String) {
    FirebaseCrashlytics.getInstance().log(message)
}

/**
 * Runs block on the activity's lifecycleScope, so the coroutine is cancelled when the activity is
 * destroyed; the Job is not returned, so callers cannot cancel it earlier.
 */
fun BaseActivity.launchInBaseActivity(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { block() }
}

/**
 * Same as launchInBaseActivity, but for SplashActivity receivers.
 */
fun SplashActivity.launchInSplashActivity(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { block() }
}

fun openLoginForDetail(context: Context) {
    val intent = Intent(context, LoginActivity::class.java)
    // Flags the login as started from a detail screen; openSubscription uses this helper when a
    // link needs login and no token is stored.
    intent.putExtra("INTENT_FROM_DETAIL", true)
    context.startActivity(intent)
}

fun openImageGallery(
    context: Context,
    fromImgUrl: String,
    categoryId: String?,
    imageList: ArrayList<String>,
    imageCaption: HashMap<*, *>
) {
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    // activeNetworkInfo is null when there is no default network, so both the null check and
    // isAvailable must pass before the gallery opens.
    val networkInfo = cm.activeNetworkInfo
    if (networkInfo != null && networkInfo.isAvailable) {
        val intent = Intent(context, ImageGalleryActivity::class.java)
        intent.putExtra("from_img_url", fromImgUrl)
        intent.putExtra("categoryId", categoryId)
        intent.putStringArrayListExtra("DATA_IMAGE_LIST", imageList)
        // The caption map goes in as a Serializable extra.
        intent.putExtra("DATA_IMAGE_CAPTION", imageCaption)
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "尚未連接網絡", Toast.LENGTH_LONG).show()
    }
}

fun openDeepLink(context: Context, link: String?, src: String?) {
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    val networkInfo = cm.activeNetworkInfo
    if (networkInfo != null && networkInfo.isAvailable) {
        val intent = Intent(context, DeepLinkActivity::class.java)
        intent.putExtra("detail_share_id", link)
        intent.putExtra("detail_from_push", false)
        // The back URL extra is left out entirely when src is null rather than stored as null.
        if (src != null) {
            intent.putExtra("detail_backed_url", src)
        }
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "尚未連接網絡", Toast.LENGTH_LONG).show()
    }
}

fun openMagazineDetailWithFolder(
    context: Context,
    issueDisplay: String,
    id: Int,
    folderName: String
) {
    val intent = Intent(context, MagazineDetailActivity::class.java)
    intent.putExtra("DATA_ISSUE_DISPLAY", issueDisplay)
    intent.putExtra("DATA_ID", id)
    intent.putExtra("DATA_FOLDER_NAME", folderName)
    // OPEN_TYPE 2 marks the folder variant, which alone carries DATA_FOLDER_NAME;
    // openMagazineDetail sends 1.
    intent.putExtra("OPEN_TYPE", 2)
    context.startActivity(intent)
}

fun openMagazineDetail(context: Context, gridFlag: Int, issueDisplay: String) {
    val intent = Intent(context, MagazineDetailActivity::class.java)
    intent.putExtra("DATA_ISSUE_DISPLAY", issueDisplay)
    // gridFlag fills the same DATA_ID slot that the folder variant uses for id.
    intent.putExtra("DATA_ID", gridFlag)
    intent.putExtra("OPEN_TYPE", 1)
    context.startActivity(intent)
}
