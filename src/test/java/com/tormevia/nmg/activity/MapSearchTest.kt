/*
 * Opens MapSearchActivity the way the main screen's map tab does, then checks its pins, the pin
 * preview, the region picker and the location permission flow against the data that TestApi.server
 * serves. openMap builds MainActivity, taps rbMapSearch and builds the map from the intent that
 * was started, so the map receives what the main screen gives it. pins walks the map fragment's
 * views and keys each visible view tagged with a Marker by that marker's position. text joins a
 * row's TextView texts depth-first, and the region rows are found by that text.
 */
package com.tormevia.nmg.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MapSearchAdapter
import app.databinding.MapSearchItemBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.fragment.MapSearchRegionSelectionDialogFragment
import com.tormevia.nmg.utils.AppPreferences
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/** The map tab's article search, opened from the main screen's bottom bar, against the API stand-in's map places. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MapSearchTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    /** The map screen as the map tab opens it, once its pins are in. */
    private fun openMap(): MapSearchActivity {
        // The splash sets this flag false before leaving on a first run. It is set here because
        // these tests skip the splash.
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rbMapSearch).performClick()
        AppRun.settleFrames()
        // The tab does not switch the main screen's pager; it starts the map screen.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MapSearchActivity::class.java.name, opened.component!!.className)
        val map = Robolectric.buildActivity(MapSearchActivity::class.java, opened).setup().get()
        // Settling lets the places request finish and the pins get placed before they are read.
        AppRun.settleFrames()
        return map
    }

    @Test
    fun mapTabShowsThePinsAndAPinTapListsItsDistrictsArticlesThatOpenInTheReader() {
        val map = openMap()
        val surface = map.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()
        // a pin at each of the data file's map places
        val shopPlace = LatLng(22.3307, 114.1622)
        // The pins are compared as a set, so their order does not matter, but each LatLng must
        // match exactly.
        assertEquals(
            setOf(shopPlace, LatLng(22.2820, 114.1545), LatLng(22.2940, 114.1720), LatLng(22.3817, 114.1877), LatLng(22.3318, 114.1610)),
            pins(surface).keys)

        pins(surface).getValue(shopPlace).performClick()
        AppRun.settleFrames()
        // the preview page lists the articles of the pin's district (深水埗), the tapped one first
        assertEquals(1, map.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val cards = map.findViewById<RecyclerView>(R.id.preview_recycler_view)
        val first = DataBindingUtil.getBinding<MapSearchItemBinding>(cards.getChildAt(0))!!
        assertEquals(listOf("深水埗小店推介", "立法會通過新例"), (cards.adapter as MapSearchAdapter).getItems().map { it.title })
        assertEquals("深水埗小店推介", first.titleText.text.toString())
        assertEquals("深水埗福華街 1 號", first.addressText.text.toString())

        first.detailButton.performClick()
        AppRun.settleFrames()
        val reader = shadowOf(map).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, reader.component!!.className)
        // The reader receives the article id as a string extra.
        assertEquals("2003", reader.getStringExtra("detail_share_id"))
    }

    @Test
    fun theRegionPickerListsTheDistrictsAndMovesTheMapToTheOneChosen() {
        val map = openMap()
        map.findViewById<View>(R.id.regions_button).performClick()
        AppRun.settleFrames()
        // single() makes the test fail unless exactly one picker fragment is present.
        val dialog = map.supportFragmentManager.fragments.filterIsInstance<MapSearchRegionSelectionDialogFragment>().single()
        val rows = dialog.recyclerView!!
        // the top districts of the data file's places; a district's tap shows its regions with their counts
        fun rowsByText() = (0 until rows.childCount).map { rows.getChildAt(it) }.associateBy { text(it) }
        assertEquals(listOf("九龍", "香港島", "新界"), rowsByText().keys.toList())
        rowsByText().getValue("新界").performClick()
        AppRun.settleFrames()
        // "沙田1" is the region name joined to its place count, because text() adds no separator.
        assertEquals(listOf("九龍", "香港島", "新界", "沙田1"), rowsByText().keys.toList())
        rowsByText().getValue("沙田1").performClick()
        AppRun.settleFrames()
        // the camera fits 沙田's one place, and its pin stays on the map with the others
        val target = map.viewModel.cameraPosition.value!!.target
        // Rounding to four decimals removes noise from the camera fit: 22.38170003 × 1e4 rounds to
        // 223817, and dividing back gives 22.3817.
        assertEquals(22.3817 to 114.1877, Math.round(target.latitude * 1e4) / 1e4 to Math.round(target.longitude * 1e4) / 1e4)
        assertEquals(5, pins(map.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()).size)
        // Choosing a region also dismisses the picker.
        assertFalse(dialog.isAdded)
        // a region with no place on the map leaves the camera where it is
        val job = map.viewModel.onRegionClick("大埔")
        AppRun.settleFrames()
        assertEquals(false to target, job.isCancelled to map.viewModel.cameraPosition.value!!.target)
        // the picker opens again for the next choice
        map.findViewById<View>(R.id.regions_button).performClick()
        AppRun.settleFrames()
        // The test asks only that some picker fragment is added again, not that there is just one.
        assertTrue(map.supportFragmentManager.fragments.filterIsInstance<MapSearchRegionSelectionDialogFragment>().any { it.isAdded })
    }

    @Test
    fun myLocationAsksForThePermissionAndOnceGrantedMovesTheMapToTheDevicesLocation() {
        val map = openMap()
        // Opening the map without the permission has already requested fine location, and the
        // request's code is kept for the callback below.
        val asked = shadowOf(map).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // once denied, with the reason to show, the map asks again rather than reading the location
        shadowOf(map.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        // A second, new map screen also requests the permission when the rationale flag is set.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(openMap()).lastRequestedPermission?.requestedPermissions?.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.3027; longitude = 114.1772; time = 1L }
        shadowOf(map.getSystemService(LocationManager::class.java)).simulateLocation(here)
        // The result is delivered directly with the stored request code, as the system would
        // deliver it after the user answers.
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppRun.settleFrames()
        val target = map.viewModel.cameraPosition.value!!.target
        assertEquals(22.3027 to 114.1772, Math.round(target.latitude * 1e4) / 1e4 to Math.round(target.longitude * 1e4) / 1e4)
    }

    /** The texts of a row, joined. */
    @Test
    fun theMapTabLeavesTheMainScreenOnThePageShown() {
        // Checks that tapping the map tab leaves the pager page and the checked tab as they were
        // on settings.
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settleFrames()
        main.findViewById<View>(R.id.rbSetting).performClick()
        AppRun.settleFrames()
        val shown = main.binding.viewPager.currentItem
        main.findViewById<View>(R.id.rbMapSearch).performClick()
        AppRun.settleFrames()
        assertEquals(shown, main.binding.viewPager.currentItem)
        assertEquals(R.id.rbSetting, main.binding.tabBar.radioGroup.checkedRadioButtonId)
    }

    /**
     * Leaves that are not TextViews add an empty string, so only text contributes.
     */
    private fun text(view: View): String =
        if (view is ViewGroup) (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else (view as? TextView)?.text?.toString() ?: ""

    /** The stand-in map's shown marker views, by their markers' places. */
    private fun pins(view: View): Map<LatLng, View> =
        if (view is ViewGroup) (0 until view.childCount).map { pins(view.getChildAt(it)) }.fold(emptyMap()) { all, some -> all + some }
        else (view.tag as? Marker)?.takeIf { view.visibility == View.VISIBLE }?.let { mapOf(it.position to view) } ?: emptyMap()

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            // Reading the server first gets it set up before any activity is built.
            TestApi.server
        }
    }
}
