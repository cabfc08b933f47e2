package tv.melsadex.adapter.admob.nativead

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewTreeLifecycleOwner
import tv.melsadex.sdk.MelsadexFullScreenActivity
import tv.melsadex.sdk.MelsadexLifecycleAd
import tv.melsadex.sdk.renderer.InReadAdView

/**
 * The value of kind fixes what target and owner must be. 0 means a View and a MelsadexNativeAdMapper,
 * and 1 means a MelsadexFullScreenActivity and a MelsadexLifecycleAd. Anything else means an
 * InReadAdView and a MelsadexLifecycleAd, and a mismatch throws ClassCastException.
 */
internal class MelsadexGlobalLayoutListener(private val target: KeyEvent.Callback, private val owner: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (this.kind) {
            0 -> {
                val view = target as View
                // Removed before registering, so the lifecycle is registered only on the first
                // layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val mapper = owner as MelsadexNativeAdMapper
                mapper.nativeAd.registerLifecycle(ViewTreeLifecycleOwner.get(view)?.lifecycle)
            }
            1 -> {
                val activity = target as MelsadexFullScreenActivity
                activity.binding.mediaView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val ad = owner as MelsadexLifecycleAd
                ad.registerLifecycle(ViewTreeLifecycleOwner.get(activity.binding.mediaView)?.lifecycle)
            }
            else -> {
                val view = target as InReadAdView
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val ad = owner as MelsadexLifecycleAd
                // The integration type is sent only when registration returns true.
                if (ad.registerLifecycle(ViewTreeLifecycleOwner.get(view)?.lifecycle)) {
                    view.notifyIntegrationType()
                }
            }
        }
    }
}
