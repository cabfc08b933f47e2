package com.tormevia.nmg

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tormevia.nmg.AppRun.settleFrames as settle
import hk.gotrip.mobileapp.R
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The README's start command (`mvn -B clean test -Dtest=StartApp`): starts the API stand-in, boots the app from its
 * launcher as a user does, follows the screens it opens (through the guide's enter button on a first run), then prints the screen it reaches as a view tree and saves
 * it as target/start.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    /** Frames don't move the clock on their own, so the app's endless animations (spinners) let the looper idle. */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher
        ).setup().get()
        println("started ${activity.javaClass.name}")
        // Ends when a screen starts nothing and has no enter button; a screen that always starts
        // another keeps the loop going.
        while (true) {
            // settle is AppRun.settleFrames here: 3 s of the app's clock for each screen.
            settle()
            // The guide is passed as a new user passes it, through its enter button.
            val next = shadowOf(activity).nextStartedActivity
                ?: activity.findViewById<View>(R.id.btn_enter)?.let { it.performClick(); shadowOf(activity).nextStartedActivity }
                ?: break
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
            ).setup().get()
            // Extras print as a key-to-value map; none prints {}.
            println("opened ${activity.javaClass.name} ${next.extras?.keySet().orEmpty().associateWith { next.extras?.get(it) }}")
        }
        settle()
        val root = activity.window.decorView
        dump(root, 0)
        // Sizes below 1 become 1, as createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; target must already exist there, or
        // opening the stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/start.png")
    }

    private fun dump(view: View, depth: Int) {
        // Only positive ids are looked up; an id with no entry name prints none.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.toString()?.let { " \"$it\"" } ?: ""
        // isShown checks the view and all its ancestors, so a view under a hidden parent prints as
        // hidden.
        val shown = if (view.isShown) "" else " (hidden)"
        println("  ".repeat(depth) + view.javaClass.simpleName + (if (id.isEmpty()) "" else " #$id") + text + shown)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }

    companion object {
        /** The stand-in starts, and the app is pointed at it, before the application does. */
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
