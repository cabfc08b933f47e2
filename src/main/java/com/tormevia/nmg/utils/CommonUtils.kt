/*
 * Shared helpers for views, coroutines, LiveData, links and network checks, written as top-level
 * and extension functions that keep no state apart from two lateinit globals. Deep links go from
 * parseDeepLink, which picks the action by scheme or by app-link host, into parseInAppLink, which
 * turns query parameters into an Actionable. News and video data reach buildPath, which trims the
 * title to keep the path within 100 characters. autoPlayVisibleVideo checks isNetworkAvailable
 * before it looks for a player to start. The Flow and LiveData helpers combine or relay sources
 * and own no lifecycle beyond the scope or observer given to them.
 */
@file:JvmName("CommonUtils")

package com.tormevia.nmg.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.widget.CommonTextInputView
import hk.gotrip.mobileapp.R
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collects in the owner's lifecycleScope through launchWhenStarted, so the collector runs only
 * while the owner is at least STARTED and is suspended below that; the job ends with the scope
 * when the owner is destroyed.
 */
fun <T> LifecycleOwner.collectWhenStarted(flow: Flow<T>, collector: FlowCollector<T>) {
    lifecycleScope.launchWhenStarted {
        flow.collect(collector)
    }
}

/**
 * Emits transform(a, b) for each source value a, paired with the most recent value b of other.
 * Source values that arrive before other has emitted are dropped: source 1, then other "x", then
 * source 2 gives only transform(2, "x"). A null from other puts it back to having no value,
 * because the lookup skips null.
 */
fun <T, B, R> Flow<T>.withLatestFrom(other: Flow<B>, transform: suspend (a: T, b: B) -> R): Flow<R> = flow {
    coroutineScope {
        val latestB = AtomicReference<B?>()
        val outerScope = this
        // Set once the source has finished, so the cancellation of otherJob that follows is not
        // taken for an outside one.
        val sourceDone = AtomicBoolean(false)

        // Collects other at the same time as the source, in the same scope, keeping only its
        // latest value.
        val otherJob = launch {
            try {
                other.collect { latestB.set(it) }
            } catch (e: CancellationException) {
                // Only a cancellation that arrives before the source is done cancels the whole
                // scope. The one caused by otherJob.cancel() below comes after sourceDone is set
                // and is swallowed here.
                if (!sourceDone.get()) {
                    outerScope.cancel(e) // cancel outer scope on cancellation exception, too
                }
            }
        }
        // Runs in the flow's own collector context, and emit is only reached once other has
        // supplied a value.
        this@withLatestFrom.collect { a ->
            latestB.get()?.let { b -> emit(transform(a, b)) }
        }
        sourceDone.set(true)
        // coroutineScope waits for its children, so other's collection has to be stopped here for
        // the flow to complete once the source is done.
        otherJob.cancel()
    }
}

/**
 * Must be assigned before the first read; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var notificationStatusTracker: NotificationStatusTracker

/**
 * Same rule: a read before assignment throws.
 */
lateinit var cachedValue: String

/**
 * Shows hyperLinkTextTemplate with its ^1 placeholder replaced by hyperLinkText. The whole of
 * hyperLinkText becomes one clickable span that calls clickListener; with a null listener the span
 * is still clickable but does nothing.
 */
fun TextView.setHyperLinkText(
    hyperLinkTextTemplate: String,
    hyperLinkText: String,
    clickListener: (() -> Unit)?
) {
    val clickableText = SpannableString(hyperLinkText).apply {
        setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.invoke()
                }
                override fun updateDrawState(ds: TextPaint) {
                    // The base class applies the link colour and underline first, and then only
                    // the underline is turned off.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // Remove underline
                }
            },
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // expandTemplate keeps the span on the inserted text. A template without ^1 is shown as it is,
    // with no link.
    text = TextUtils.expandTemplate(hyperLinkTextTemplate, clickableText)
    movementMethod = TextLinkMovementMethod()
}

fun createBackBundle() = bundleOf("TYPE" to "BACK")

/**
 * Greece and the United Kingdom each appear under two codes, so a membership test accepts either
 * spelling. The codes are upper case, so input has to be upper-cased for contains to match.
 */
val euCountryCodes = arrayOf(
    "AT", // Austria
    "BE", // Belgium
    "BG", // Bulgaria
    "HR", // Croatia
    "CZ", // Czech Republic
    "CY", // Cyprus
    "DK", // Denmark
    "EE", // Estonia
    "FI", // Finland
    "FR", // France
    "DE", // Germany
    "EL", // Greece
    "GR", // Greece
    "HU", // Hungary
    "IE", // Ireland
    "IT", // Italy
    "LV", // Latvia
    "LT", // Lithuania
    "LU", // Luxembourg
    "MT", // Malta
    "NL", // Netherlands
    "PL", // Poland
    "PT", // Portugal
    "SK", // Slovakia
    "SI", // Slovenia
    "ES", // Spain
    "SE", // Sweden
    "GB", // United Kingdom
    "UK"  // UK
)

/**
 * Walks the view tree from view down and gives every view that is not an EditText a touch listener
 * that clears focus and hides the soft keyboard. setOnTouchListener replaces any touch listener
 * the view already had, and views added after the call are not covered.
 */
fun FragmentActivity.attachKeyboardDismissListener(view: View) {
    if (view !is EditText) {
        view.setOnTouchListener { _, _ ->
            window.decorView.clearFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(window.decorView.windowToken, 0)
            // Returning false leaves the touch unconsumed, so the view's own click and scroll
            // handling still runs.
            false
        }
    }

    // A ViewGroup gets the listener itself above, and then each of its children through the
    // recursive call.
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val innerView = view.getChildAt(i)
            attachKeyboardDismissListener(innerView)
        }
    }
}

/**
 * Calls setText only when the value differs from what is shown, and writes null as an empty
 * string. Because null never equals a String, null against an already empty field still calls
 * setText once.
 */
fun CommonTextInputView.setTextIfChanged(text: String?) {
    if (text != this.text.toString()) {
        setText(text ?: "")
    }
}

/**
 * Registers a wrapper that forwards all three callbacks to listener. The registered object is the
 * wrapper, so removeOnPageChangeListener(listener) will not find it.
 */
fun ViewPager.addPageChangeCallback(listener: ViewPager.OnPageChangeListener) {
    val changeCallback = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            listener.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            listener.onPageScrollStateChanged(state)
        }
    }
    this.addOnPageChangeListener(changeCallback)
}

/**
 * Both functions launch on GlobalScope, so the job belongs to no lifecycle and runs until it
 * finishes or the returned Job is cancelled. The first starts on the main thread and the second on
 * the IO pool.
 */
fun launchInGlobalScope(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(Dispatchers.Main, block = block)
fun launchInGlobalScopeOnIo(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(Dispatchers.IO, block = block)

/**
 * Merges two LiveData into pairs of their latest values, emitting only while both are non-null.
 * Example: this sets 1 while b is unset, nothing; b sets "x", Pair(1, "x"); b sets null, nothing
 * until b is non-null again. Sources only feed the result while it has an active observer.
 */
fun androidx.lifecycle.LiveData<*>.combineLiveData(b: androidx.lifecycle.LiveData<*>): androidx.lifecycle.MediatorLiveData<Pair<Any?, Any?>> {
    val result = androidx.lifecycle.MediatorLiveData<Pair<Any?, Any?>>()

    // Latest value of each source
    var lastA: Any? = null
    var lastB: Any? = null

    result.addSource(this) { value ->
        lastA = value
        if (lastA != null && lastB != null) {
            result.value = Pair(lastA, lastB)
        }
    }
    result.addSource(b) { value ->
        lastB = value
        if (lastA != null && lastB != null) {
            result.value = Pair(lastA, lastB)
        }
    }

    return result
}

/**
 * Relays changes of this LiveData to the result through a coroutine launched in scope. The job
 * reads this.value when it runs, not the value that triggered it, so a burst of changes can arrive
 * as the last one only. scope must run on the main thread, because setting a LiveData value from
 * another thread throws.
 */
fun <T> androidx.lifecycle.MutableLiveData<T>.relayLatestIn(
    scope: CoroutineScope
): androidx.lifecycle.MediatorLiveData<T> {
    val result = androidx.lifecycle.MediatorLiveData<T>()
    var job: Job? = null
    result.addSource(this) {
        // A newer change cancels the delivery still pending
        job?.cancel()
        job = scope.launch {
            result.value = this@relayLatestIn.value
        }
    }
    return result
}

fun extractCampaignParams(uri: Uri): TrackingSource? {
    val utmCampaign = uri.getQueryParameter("utm_campaign")
    val utmMedium = uri.getQueryParameter("utm_medium")
    val utmSource = uri.getQueryParameter("utm_source")

    return TrackingSource(
        utmSource,
        utmMedium,
        utmCampaign,
        uri.scheme + "://" + uri.host + uri.path + (uri.query?.let { "?$it" } ?: "")
    ).takeIf { it.hasAnyValue() }
}

/**
 * Turns a URL into an Actionable by one of two routes. With the app's own scheme, the host names
 * the action; with a listed app-link host, the action query parameter does. The host is
 * lower-cased with the root locale before the lookup, so listed hosts match only if stored in
 * lower case. Any other URL, or an app link without action, gives null.
 */
fun parseDeepLink(context: Context, url: String): Actionable? {
    Log.d("URLHandler", "original url: ${url}")
    val uri = Uri.parse(url)
    return when {
        uri == null -> {
            null
        }

        // The host is tested for null here, so the !! below cannot throw.
        uri.scheme == context.resources.getString(R.string.app_scheme) && uri.host != null -> {
            parseInAppLink(uri.host!!, uri)
        }

        context.resources.getStringArray(R.array.app_link_hosts)
            .contains(uri.host?.lowercase(Locale.ROOT)) -> {
            uri.getQueryParameter("action")?.let { params ->
                parseInAppLink(params, uri)
            }
        }

        else -> null
    }
}

/**
 * Accepts only links with no path or the root path; any other path yields null, whatever the
 * action. For the IN_APP action, the page parameter selects the screen and its required data. A
 * page without a matching branch, or a branch whose check fails, falls through to null.
 */
private fun parseInAppLink(action: String, uri: Uri): Actionable? {
    if (uri.path.isNullOrEmpty() || uri.path == "/") {
        when (action) {
            ActionName.IN_APP.rawValue -> {
                val page = uri.getQueryParameter("page") ?: return null
                when (page) {
                    AppPage.TAG.rawValue -> {
                        // A non-numeric id gives null from toIntOrNull, so that tag link is
                        // rejected, as is one with an empty or missing name.
                        val id = uri.getQueryParameter("id")?.toIntOrNull()
                        val name = uri.getQueryParameter("name")
                        if (id != null && !name.isNullOrEmpty()) {
                            return Actionable(
                                ActionName.IN_APP, mapOf(
                                    ActionDataKey.PAGE to page,
                                    ActionDataKey.ID to id,
                                    ActionDataKey.NAME to name
                                )
                            )
                        }
                    }

                    AppPage.SEARCH.rawValue -> {
                        // A search link needs no keyword; a missing one becomes an empty string.
                        val keyword = uri.getQueryParameter("keyword") ?: ""
                        return Actionable(
                            ActionName.IN_APP, mapOf(
                                ActionDataKey.PAGE to page,
                                ActionDataKey.KEYWORD to keyword
                            )
                        )
                    }

                    AppPage.IN_APP_BROWSING.rawValue -> {
                        val url = uri.getQueryParameter("url")
                        if (!url.isNullOrEmpty()) {
                            return Actionable(
                                ActionName.IN_APP, mapOf(
                                    ActionDataKey.PAGE to page,
                                    ActionDataKey.URL to url
                                )
                            )
                        }
                    }

                    // This page and the three below it carry only the page value.
                    AppPage.KISS_DIRECTORY.rawValue -> return Actionable(
                        ActionName.IN_APP, mapOf(
                            ActionDataKey.PAGE to page
                        )
                    )

                    AppPage.daldaTix.rawValue -> return Actionable(
                        ActionName.IN_APP, mapOf(
                            ActionDataKey.PAGE to page
                        )
                    )

                    AppPage.SUBSCRIPTION.rawValue -> return Actionable(
                        ActionName.IN_APP, mapOf(
                            ActionDataKey.PAGE to page
                        )
                    )

                    AppPage.EMAG.rawValue -> return Actionable(
                        ActionName.IN_APP, mapOf(
                            ActionDataKey.PAGE to page
                        )
                    )
                }
            }

            ActionName.IN_APP_BROWSING.rawValue -> {

            }

            else -> return null
        }
    }

    return null
}


/**
 * On Android 6.0 and later, reports whether the active network claims internet capability, which
 * does not mean the connection was validated. Earlier releases check only that it is connected. No
 * active network gives false.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false

        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } else {
        @Suppress("DEPRECATION")
        connectivityManager.activeNetworkInfo?.isConnected == true
    }
}

/**
 * Returns display text for the active network's transport. Wi-Fi is tested first, so a network
 * with both transports reports "Wi-Fi". No active network, or one with neither transport, gives
 * "Unknown".
 */
fun getNetworkType(context: Context): String {
    val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)

        when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "Wi-Fi"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Mobile data"
            else -> "Unknown"
        }
    } else {
        // For very old devices < Android 6.0
        @Suppress("DEPRECATION")
        when (cm.activeNetworkInfo?.type) {
            ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
            ConnectivityManager.TYPE_MOBILE -> "Mobile data"
            else -> "Unknown"
        }
    }
}

/**
 * Builds a horizontally centred TextView placed below the view with viewId in a RelativeLayout.
 * dpTopOffset goes into topMargin unchanged, and layout margins are pixels, so a dp value has to
 * be converted before it is passed. Both colour strings go through Color.parseColor, which throws
 * IllegalArgumentException for an unknown colour.
 */
fun createLabelView(
    context: Context,
    dpTopOffset: Int,
    viewId: Int,
    backgroundColor: String,
    textColor: String,
    text: String
): TextView {
    return TextView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.BELOW, viewId)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            topMargin = dpTopOffset
        }
        setBackgroundColor(Color.parseColor(backgroundColor))
        gravity = Gravity.CENTER_HORIZONTAL
        setText(text)
        setTextColor(Color.parseColor(textColor))
    }
}

/**
 * Uses the system display density, not a Context's: at density 2.0, 8dp becomes 16px.
 */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun Context.areNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/**
 * Opens this app's notification settings screen. The intent adds no new-task flag, so the context
 * passed should be an Activity.
 */
fun openNotificationSettings(context: Context) {
    val intent = Intent().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra("app_package", context.packageName)
            putExtra("app_uid", context.applicationInfo.uid)
        }
    }
    context.startActivity(intent)
}
/**
 * Returns the installed version name. It gives an empty string when the package lookup fails and
 * null when the package defines no version name.
 */
fun getAppVersionName(context: Context): String? {
    var versionName: String? = ""
    try {
        val packageManager = context.packageManager
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(context.packageName, 0)
        versionName = packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionName
}

/**
 * Adds CENTER_HORIZONTAL to the ad view's layout params, or to new WRAP_CONTENT params when it has
 * none. Existing params must be RelativeLayout.LayoutParams, or the cast throws
 * ClassCastException; assigning them back makes the view apply the rule.
 */
fun centerAdView(child: AdManagerAdView) {
    val params = if (child.layoutParams != null) {
        child.layoutParams as RelativeLayout.LayoutParams
    } else {
        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    params.addRule(RelativeLayout.CENTER_HORIZONTAL)

    child.layoutParams = params
}

fun applyPaddingAndBackground(
    layout: RelativeLayout,
    topPadding: Int,
    bottomPadding: Int,
    backgroundColor: String
) {
    // Left and right padding become zero, replacing any earlier values.
    layout.setPadding(0, topPadding, 0, bottomPadding)
    layout.setBackgroundColor(Color.parseColor(backgroundColor))
}

/**
 * The copy is shallow: the new list holds the same element references.
 */
internal fun List<Any?>.toArrayList(): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    arrayList.addAll(this)
    return arrayList
}

/**
 * A null url returns without touching the view, so any image it already shows stays. Glide ties
 * the request to the lifecycle it finds from the view's context.
 */
fun loadImage(imageView: ImageView, url: String?, placeholderDrawable: Drawable? = null) {
    url?.let {
        Glide.with(imageView.context)
            .load(it.toUri())
            .placeholder(placeholderDrawable)
            .into(imageView)
    }
}

/**
 * Same as loadImage, but centerCrop scales the image to fill the view and cuts off the overflow.
 */
fun loadImageCropped(imageView: ImageView, url: String?, placeholderDrawable: Drawable? = null) {
    url?.let {
        Glide.with(imageView.context)
            .load(it.toUri())
            .placeholder(placeholderDrawable)
            .centerCrop()
            .into(imageView)
    }
}

/**
 * A missing category, title or post id each becomes an empty string, so an item with no category
 * gives a path such as "//Title-42".
 */
fun buildNewsPath(newsDetail: NewsDetail): String {
    val categoryName = newsDetail.category?.firstOrNull()?.name ?: ""
    val title = newsDetail.title ?: ""
    val postID = newsDetail.post_id?.toString() ?: ""
    return buildPath(categoryName, title, postID)
}

/**
 * Starts the first video among the visible items whose player is fully on screen. Items whose
 * holder or videoPlayerView is missing, or whose view is not a Jzvd, are skipped. The walk stops
 * at the first fully visible player, whether it was started or was already playing.
 */
fun autoPlayVisibleVideo(
    recyclerView: RecyclerView,
    firstVisibleItemPosition: Int,
    lastVisibleItemPosition: Int
) {
    // Nothing happens without a network.
    if (!isNetworkAvailable(recyclerView.context)) {
        return
    }
    // Start the first video player that is fully visible
    val itemCount = lastVisibleItemPosition - firstVisibleItemPosition
    // itemCount is last minus first, and 0..itemCount includes both ends: first 3 and last 5 give
    // offsets 0 to 2, which are positions 3 to 5.
    for (i in 0..itemCount) {
        // The index i is an offset from firstVisibleItemPosition, and the holder lookup may
        // return null, so items without a holder are skipped.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition + i)
        viewHolder?.itemView?.findViewById<View>(R.id.videoPlayerView)?.let { view ->
            if (view is Jzvd) {
                val videoHeight = view.height.toFloat()
                val rect = Rect()
                // The share of the player's height on screen. getLocalVisibleRect returns false
                // when none of it is visible, giving 0; a player 400px high with 400px visible
                // gives exactly 1.
                val visibleRate =
                    if (!view.getLocalVisibleRect(rect)) 0f else (rect.bottom - rect.top) * 1.0f / videoHeight
                // Only an exact 1, meaning the whole height is visible, counts; partly visible
                // players are passed over.
                if (visibleRate == 1f) {
                    val jzVd: Jzvd = view
                    if (-1 != i + firstVisibleItemPosition && jzVd.state != Jzvd.STATE_PLAYING) {
                        // Playback starts through the player's own start-button click handling,
                        // not a direct call.
                        jzVd.startButton.performClick()
                    }
                    return
                }
            }
        }
    }
}

/**
 * Same shape as buildNewsPath, but only a missing category becomes empty; title and id are used
 * directly.
 */
fun buildVideoPath(videoDetail: VideoData): String {
    val categoryName = videoDetail.category?.firstOrNull()?.name ?: ""
    val title = videoDetail.title
    val postID = videoDetail.id.toString()
    return buildPath(categoryName, title, postID)
}

/**
 * Trims the title so the whole path fits in 100 characters and keeps the other parts whole.
 * Example: category "news" and id "123" make "/news/-123", 10 characters, so at most 90 title
 * characters stay. Category and id together must stay within 100 characters, because take rejects
 * a negative count with IllegalArgumentException.
 */
fun buildPath(categoryName: String, title: String, postID: String): String {
    val maxAdditionalChars = (100 - ("/$categoryName/-$postID").length)
    val adjustedTitle = title.take(maxAdditionalChars)
    // Only %s is used, so the default locale does not change the output.
    return String.format("/%s/%s-%s", categoryName, adjustedTitle, postID)
}

// Helper extension to make setting click listeners with extras easier
fun View.setClickListenerWithExtras(listener: View.OnClickListener, extras: Bundle?) {
    // Each click first stores extras in the view's tag, replacing any tag set elsewhere, so
    // listener can read them from view.tag. Null extras clear the tag.
    setOnClickListener {
        tag = extras
        listener.onClick(this)
    }
}

/**
 * Replaces any click listener already on the view with one that runs action.
 */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }
