/*
 * Reacts to device tilt for the current Jzvd player. Readings are ignored unless the subclass
 * allows auto-rotate, system auto-rotation is on, and the player is visible on screen. The angle
 * is snapped to one of four rotations with dead zones between them, and only a change from the
 * last snapped rotation acts. An upright reading while the player's screen is 1 calls
 * Jzvd.backPress. A sideways reading while its state is 5 or 6 and its screen is neither 1 nor 2
 * requests landscape and calls gotoFullscreen.
 */
package com.tormevia.nmg.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd

abstract class ScreenOrientationListener(context: Context) : OrientationEventListener(context) {

    abstract fun canAutoRotate(): Boolean

    /**
     * Starts as unknown, so the first snapped reading always acts.
     */
    private var lastRotation = OrientationEventListener.ORIENTATION_UNKNOWN

    override fun onOrientationChanged(i: Int) {
        if (i == OrientationEventListener.ORIENTATION_UNKNOWN) return
        if (!canAutoRotate()) return
        val jzvd = Jzvd.CURRENT_JZVD ?: return
        // A value of 0 means the system auto-rotate setting is off, and an unset value defaults to
        // off.
        if (Settings.System.getInt(jzvd.context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
            return
        }

        // only react while the player is visible on screen
        val visible = if (jzvd.visibility == View.VISIBLE) {
            val screen = Rect(0, 0, jzvd.resources.displayMetrics.widthPixels, jzvd.resources.displayMetrics.heightPixels)
            val view = Rect()
            jzvd.getGlobalVisibleRect(view)
            // intersect returns whether the player's visible rect overlaps the display, so a
            // player scrolled fully off screen counts as hidden.
            screen.intersect(view)
        } else {
            false
        }

        if (!visible) {
            return
        }

        // 根据角度转向
        val targetRotation = if (350 < i || i < 10) {
            0
        } else if (81 <= i && i < 100) {
            90
        } else if (171 <= i && i < 190) {
            180
        } else if (261 <= i && i < 280) {
            270
        } else {
            return
        }

        if (lastRotation == targetRotation) return
        lastRotation = targetRotation

        if (jzvd.screen == 1) {
            if (targetRotation == 0 || targetRotation == 180) {
                Jzvd.backPress()
            }
            return
        }

        if ((jzvd.state == 5 || jzvd.state == 6) && jzvd.screen != 1 && jzvd.screen != 2) {
            // turn to landscape when held sideways
            if (targetRotation == 90) {
                // A 90 reading requests reverse landscape and a 270 reading plain landscape before
                // entering fullscreen.
                JZUtils.setRequestedOrientation(jzvd.context, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                jzvd.gotoFullscreen()
            } else if (targetRotation == 270) {
                JZUtils.setRequestedOrientation(jzvd.context, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                jzvd.gotoFullscreen()
            }
        }
    }
}
