/*
 * Starts the app from its launcher so the categories are cached, then opens the picker on its own.
 * An empty submit is refused first. Then the first two cells in grid order are tapped and
 * submitted. The test reads the user's saved interests back from the server through RepositoryImp
 * and expects the same names in the same order.
 */
package com.tormevia.nmg.activity

import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.getUserOptions
import com.tormevia.nmg.widget.InterestItemCell
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The interest picker over the categories the start cached, saving to users/{id}/favors on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SelectInterestTest {

    @Test
    fun chosenInterestsAreSavedAndReadBackAndNoneChosenIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val screen = AppRun.launch(android.content.Intent(app, SelectInterestActivity::class.java))
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("選擇興趣為空", ShadowToast.getTextOfLatestToast())

        val grid = screen.findViewById<GridView>(R.id.grid_interest_content)
        // A GridView creates its child cells only in layout, so it is measured and laid out at
        // 1080 by 1920 pixels; without this, childCount is zero.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) as InterestItemCell }
            .associateBy { (it.binding.titleView as TextView).text.toString() }
        val names = cells.keys.take(2)
        names.forEach { cells.getValue(it).performClick() }
        AppRun.settle(1)
        screen.findViewById<View>(R.id.btn_submit).performClick()
        AppRun.settle()

        // A successful submit ends the picker and moves on to the main screen.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        val saved = runBlocking { RepositoryImp().getUserOptions(NmgApplication.getInstance().userId) }
        assertEquals(names, saved.map { it.name })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
