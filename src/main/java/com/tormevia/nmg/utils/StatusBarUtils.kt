package com.tormevia.nmg.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.core.view.WindowCompat

/**
 * isDarkMode treats an undefined night mode as light.
 */
object StatusBarUtils {
    /**
     * True when the system is in night mode.
     */
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * light gives dark status bar icons, for a light status bar.
     */
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        // Only the icon colour changes; the bar's background is left as it is.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }
}
