package com.tormevia.nmg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Steps of a run from the start that the tests share: screens opened by their intents, the loopers let run, views looked up. */
object AppRun {
    /**
     * The intent must name its component, or !! throws; the class is loaded by name and must be an
     * Activity.
     */
    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /** Lets the network calls and workers (real threads) finish and the main looper run what they posted. */
    fun settle(rounds: Int = 30) {
        // The sleep lets real threads finish, and the next round's idle runs what they posted: 30
        // rounds take about 3 s.
        repeat(rounds) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        // A last idle runs what the threads posted during the final sleep.
        ShadowLooper.idleMainLooper()
    }

    /** As settle, with the app's clock moving 100 ms a round, so frames (layout, Compose, animations) run too. */
    fun settleFrames(rounds: Int = 30) {
        repeat(rounds) {
            // Each round moves the app's clock 100 ms: 30 rounds are 3 s of app time and about 3 s
            // of wall time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The first shown view under view that matches. */
    fun find(view: View, match: (View) -> Boolean): View? = when {
        // A hidden view ends the search of its subtree: nothing under it matches.
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The texts of the shown text views under view, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view, or its nearest parent, that takes the tap. */
    fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /** A later run (past the guide) opened with the launcher intent: the screen the splash starts. */
    fun startFromLauncher(intent: Intent): Intent {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences(app).firstInstallFlag = false
        val splash = launch(intent)
        settle()
        // error throws when the splash started no screen.
        return shadowOf(splash).nextStartedActivity ?: error("the splash started no screen")
    }

    /** Opens the main screen with the splash's intent and returns what it shows next. */
    fun landing(mainIntent: Intent): Pair<Activity, Intent?> {
        val main = launch(mainIntent)
        settle()
        // The application's next started activity; null if main started none.
        return main to shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** Signs in as the sign-in screen does: the tokens and the user's ids go to the preferences. */
    fun signIn(email: String, password: String) = runBlocking {
        // runBlocking runs the repository's real calls on this thread against the test server.
        val result = RepositoryImp().loginWithEmail("d1", email, password)
        val preferences = AppPreferences(RuntimeEnvironment.getApplication())
        // The access token is stored with the "Bearer " prefix, and getUserInfo is given that
        // prefixed value.
        preferences.accessToken = "Bearer ${result.access_token}"
        preferences.refreshToken = result.refresh_token
        preferences.expiredIn = result.expires_in
        val user = RepositoryImp().getUserInfo("0", preferences.accessToken)
        NmgApplication.getInstance().setUserId(user.user_id)
        NmgApplication.getInstance().setUserNmgId(user.nmg_id)
    }
}
