/*
 * Wraps the click listener a view already had, so each click runs that listener first and then
 * reports the click. Both views are held weakly. A report is built only when the clicked view
 * yields a path id that ClickTracker does not already know. The view description and screen name
 * then go as JSON into an ItrialMemberReviewBindingBase passed to v0.M. CrashGuard is checked
 * before each stage and handles any Throwable.
 */
package app.tasks

import android.view.View

import codeless.ClickListenerLookup

import com.facebook.internal.v0

import crashguard.CrashGuard

import jobs.ItrialMemberReviewBindingBase

import java.lang.ref.WeakReference
import java.util.Locale

import org.json.JSONObject

class ScreenClickListener(
    view: View,
    view1: View,
    s: String?
) : View.OnClickListener {

    companion object {
        @JvmField
        val processedActivities: MutableSet<String> = HashSet()
    }

    @JvmField
    val delegate: View.OnClickListener? = ClickListenerLookup.existingListener(view)
    @JvmField
    val hostView = WeakReference(view1)
    @JvmField
    val clickedView = WeakReference(view)
    @JvmField
    val screenName: String = s!!.lowercase(Locale.getDefault()).replace("activity", "")

    fun reportClick() {
        if (CrashGuard.isCrashing(this)) return

        try {
            val view = hostView.get() ?: return
            val view1 = clickedView.get() ?: return

            try {
                val s = FocusWrapper.textOf(view1)
                val entity = AppNavigator.pathIdOf(view1, s) ?: return
                val known = ClickTracker.isKnown(entity, s)

                if (known) return

                val description = FocusWrapper.describe(view, view1)
                val json: JSONObject = JSONObject().apply {
                    put("view", description)
                    put("screenname", screenName)
                }

                // Checked again so nothing is handed on if the guard tripped while the payload was
                // built.
                if (CrashGuard.isCrashing(this)) return

                try {
                    val runnable = ItrialMemberReviewBindingBase(json, s, this, entity, 4)

                    v0.M(runnable)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(this, e)
                }
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

    override fun onClick(view: View) {
        if (CrashGuard.isCrashing(this)) return

        try {
            delegate?.onClick(view)
            reportClick()
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}
