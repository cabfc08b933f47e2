/*
 * Shows article pins on a Google Map above a bottom sheet pager, and keeps both in step with
 * MapSearchViewModel through LiveData observers. onCreate inflates the binding, then runs
 * setupViews, which requests the map asynchronously, and then setupListeners, which registers the
 * observers. onMapReady builds the ClusterManager, routes camera-idle, marker and info-window
 * events through it, and then seeds the view model's camera position, pin loading and location
 * request. Observers move the camera, switch pager pages, toggle the spinner, sheet and region
 * dialog, and replace the clustered pins. googleMap stays null and clusterManager stays
 * uninitialised until onMapReady runs.
 */
package com.tormevia.nmg.activity

import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.fragment.MapSearchRegionSelectionDialogFragment
import com.tormevia.nmg.model.NMGClusterItem
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.utils.StatusBarUtils
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchFunction
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import com.tormevia.nmg.viewmodel.mapsearch.NMGMapSearch.Gesture
import com.tormevia.nmg.viewmodel.mapsearch.NMGMapSearch.GestureType
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityMapSearchBinding

class MapSearchActivity : BaseViewModelActivity<MapSearchViewModel>(), OnMapReadyCallback, GoogleMap.OnCameraMoveListener, ClusterManager.OnClusterItemClickListener<NMGClusterItem>,
    ClusterManager.OnClusterClickListener<NMGClusterItem> {
    /**
     * Set from articleEvents; it is lateinit, so reading it before the first non-null event
     * throws.
     */
    private lateinit var selectedItem: NMGClusterItem
    private val sharedInstance = TrackingManager.instance
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var bottomSheetLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Null until onMapReady, which is why every use goes through a safe call.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Assigned only in onMapReady; anything that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clusterManager: ClusterManager<NMGClusterItem>
    private lateinit var binding: ActivityMapSearchBinding
    private lateinit var mPager: ViewPager2
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Always true, so onCreate always inflates the binding and runs setupViews and setupListeners.
     */
    val isNewUiEnabled: Boolean = true


    /**
     * Stores the camera position after forwarding the tap, so the next onCameraMove measures
     * against it. Returning true consumes the click, so the map skips its default marker
     * behaviour.
     */
    override fun onClusterItemClick(item: NMGClusterItem?): Boolean {
        if (item != null) {
            viewModel.onPinTapped(item.articleId)
            googleMap?.cameraPosition?.let {
                viewModel.cameraPosition.value = it
            }
        }
        return true
    }

    /**
     * Forwards the ids of every item in the cluster without removing duplicates, so pins with ids
     * 4, 4 and 8 send [4, 4, 8]. Returning true stops the default cluster handling.
     */
    override fun onClusterClick(cluster: Cluster<NMGClusterItem>): Boolean {
        val list = mutableListOf<Long>()
        cluster.items.forEach {
            list.add(it.articleId)
        }
        viewModel.onClusterClick(list)
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map_search
    }

    override fun getLink(): String { return "" }

    override fun shouldSetContentView(): Boolean {
        return isNewUiEnabled
    }

    override fun getViewModelClass(): Class<MapSearchViewModel> {
        return MapSearchViewModel::class.java
    }

    /**
     * Holds the last dialog shown; showRegionList checks isAdded on it so a second copy is not
     * stacked.
     */
    private var regionSelectionDialog: MapSearchRegionSelectionDialogFragment? = null

    /**
     * Must run after setupViews, because these observers use the lateinit progressBar, mPager and
     * bottomSheetBehavior.
     */
    override fun setupListeners() {
        binding.clusterEnabledButton.visibility = View.GONE
        viewModel.selectedTag.observe(this) {
            it?.let {
                // A tag choice reloads pins only while the region dialog is on screen.
                if (regionSelectionDialog?.isVisible == true) {
                    viewModel.pinsState.value = true
                }
            }
        }
        viewModel.getTags()
        viewModel.visibilityEvents.observe(this) {
            it?.let {
                // Inverts the value: hidden (false) turns clustering on, visible (true) turns it
                // off.
                if (!it) {
                    viewModel.clusterEvents.value = true
                } else {
                    viewModel.clusterEvents.value = false
                }
            }
        }
        viewModel.errorState.observe(this) {
            it?.let {
                // Only the first element of the error pair is shown.
                Toast.makeText(this, it.first, Toast.LENGTH_SHORT).show()
            }
        }
        // The device's location moves the camera there.
        viewModel.currentLocation.observe(this) {
            (it as? Location)?.let { location -> animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))) }
        }
        viewModel.emptyState.observe(this) {
            // Fits the bounds with 100 pixels of padding; before the map is ready animateCamera
            // does nothing.
            it?.let { bounds -> animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100)) }
        }
        viewModel.loading.observe(this) { loading ->
            progressBar.visibility = if (loading) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewModel.dismissEvents.observe(this) {
            it?.let {
                // Dismissal only hides the spinner; it does not cancel or reload anything.
                viewModel.loading.value = false
            }
        }
        viewModel.retryEvents.observe(this) { retry ->
            retry?.let {
                // Retries pass their own value to getMapsData, whereas every other fetch in this
                // class passes null.
                viewModel.getMapsData(it)
            }
        }
        viewModel.closeEvents.observe(this) {
            it?.let {
                finish()
            }
        }
        viewModel.clickEvents.observe(this) {
            // Jumps without animation, unlike the zoomEvents and deep-link paths.
            it?.let { page ->
                mPager.setCurrentItem(page, false)
            }
        }
        viewModel.showRegionList.observe(this) {
            it?.let {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The != true test covers both a null dialog and one not yet added.
                if (regionSelectionDialog?.isAdded != true) {
                    regionSelectionDialog = MapSearchRegionSelectionDialogFragment()
                    regionSelectionDialog!!.show(supportFragmentManager, regionSelectionDialog!!.tag)
                }
            }
        }
        viewModel.regions.observe(this) {
            // Any regions emission, even an empty one, closes the dialog if it is visible.
            if (regionSelectionDialog?.isVisible == true) {
                regionSelectionDialog?.dismiss()
            }
        }
        viewModel.searchTerm.observe(this) {
            it?.let {
                // Setting pinsState to true also starts its observer's own getMapsData(null)
                // fetch.
                viewModel.loading.value = true
                viewModel.pinsState.value = true
                viewModel.getMapsData(null)
            }
        }
        viewModel.pinsState.observe(this) {
            // The spinner mirrors pinsState, but only a true value starts a fetch.
            viewModel.loading.value = it
            it?.let { if (it) viewModel.getMapsData(null) }
        }
        viewModel.articleEvents.observe(this) {
            it?.let {
                selectedItem = it
            }
        }
        viewModel.travelPinEvents.observe(this) {
            // Changes getScreenPath to the article preview path while a travel pin is present.
            isArticlePreview = it != null
        }
        // The preview card's button opens its article.
        viewModel.deepLinkState.observe(this) {
            it?.let { NewsDetailActivity.openNewsDetail(this, it) }
        }
        // Called once every observer above this line has been registered.
        viewModel.onCreate(this)
        viewModel.mapDataFlow.observe(this) {
            it?.let {
                // The emitted value is used as a string resource id for the title.
                binding.detailTitle.titleText.text = getString(it)
            }
        }
        viewModel.mapDataState.observe(this) { response ->
            if (response?.isNotEmpty() == true) {
                viewModel.loading.value = false
            }
        }
        viewModel.progressState.observe(this) { }
        viewModel.pinTapEvents.observe(this) { visible ->
            binding.mapSearchBottomSheet.thumbnailHandle.visibility =
                if (visible == true) View.VISIBLE else View.GONE
        }
        viewModel.zoomEvents.observe(this) {
            // A null value comes from onBackPressed, so the activity finishes.
            if (it == null) {
                finish()
            } else {
                // A pin or thumbnail tap zooms to its article: the preview page lists its district's articles.
                mPager.setCurrentItem(1, true)
            }
        }
        viewModel.selectedPin.observe(this) { response ->
            Log.e(TAG, "${response}")
        }
        viewModel.selectedRegion.observe(this) {
            it?.let { region ->
                animateCamera(MapSearchFunction(24).invoke(Pair(region, googleMap?.cameraPosition?.zoom)) as CameraUpdate)
            }
        }
        // The cluster manager keeps the markers (clearing the map under it would leave it none to draw).
        // Only the first marker per articleId is
        // kept, so ids [7, 7, 9] become two items, 7 and 9.
        viewModel.clusterItems.observe(this) { markers ->
            val list = mutableListOf<NMGClusterItem>()
            // Parallel list of ids already kept; indexOf scans it linearly for each marker.
            val articleIds = mutableListOf<Long>()
            markers?.let {
                // Keep only the first marker of each article
                for (marker in it) {
                    val id = marker.articleId
                    val index = articleIds.indexOf(id)
                    if (index == -1) {
                        list.add(marker)
                        articleIds.add(id)
                    }
                }
            }
            // A null or empty emission yields an empty list, which updateClusterItems ignores, so
            // the pins already shown stay.
            updateClusterItems(list)
        }
        viewModel.defaultRegions.observe(this) {
            if (it.isNullOrEmpty().not()) {
                // The action button is only ever shown here, never hidden again.
                binding.detailTitle.actionButton.visibility = View.VISIBLE
            }
        }
        viewModel.regionFilter.observe(this) { response ->
            Log.e(TAG, "${response}")
        }
        viewModel.searchQuery.observe(this) { response ->
            viewModel.queryFilter.value = response
        }
        viewModel.selectedMapData.observe(this) {
            Log.e(TAG, "${it}")
        }
        viewModel.tagSelection.observe(this) {
            it?.let {
                viewModel.pinsState.value = true
            }
        }
        viewModel.tagState.observe(this) { response ->
            bottomSheetBehavior.isDraggable = response == true
        }
        viewModel.thumbnailVisibility.observe(this) {
            binding.mapSearchBottomSheet.root.visibility =
                if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.cameraIdleEvents.observe(this) {
            it?.let {
                // Re-clusters on idle events from the view model; clusterManager must already be
                // initialised.
                clusterManager.cluster()
            }
        }
    }
    /**
     * Set by travelPinEvents and by an in-app article link; read only by getScreenPath.
     */
    private var isArticlePreview = false

    override fun getScreenPath(): String {
        // Yields "/map/article_preview" during a preview, otherwise "/map".
        return "/map" + if (isArticlePreview) "/article_preview" else ""
    }

    override fun setupViews() {
        binding.detailTitle.actionButton.visibility = View.GONE
        binding.detailTitle.backButton.setOnClickListener {
            finish()
        }
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        bottomSheetLayout = binding.mapSearchBottomSheet.root
        progressBar = binding.mapSearchBottomSheet.progressBar
        mPager = binding.mapSearchBottomSheet.viewPager
        // Both flags block swiping, so pages change only through setCurrentItem calls in this
        // class.
        mPager.isEnabled = false
        mPager.isUserInputEnabled = false
        mPager.adapter = MapSearchPagerAdapter(supportFragmentManager, lifecycle)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        // The sheet starts expanded.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.mapSearchBottomSheet.thumbnailHandle.setOnClickListener {
            bottomSheetBehavior.state =
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
        }
    }

    /**
     * Does nothing until onMapReady has stored the map.
     */
    fun animateCamera(cameraUpdate: CameraUpdate) {
        googleMap?.animateCamera(cameraUpdate)
    }

    fun updateClusterItems(list: List<NMGClusterItem>) {
        // An empty list returns before clearing, so the existing pins are never wiped by it.
        if (list.isEmpty()) return
        try {
            clusterManager.clearItems()
            clusterManager.addItems(list)
            clusterManager.cluster()
        } catch (e: Exception) {
            // Also swallows the lateinit exception when items arrive before onMapReady, so those
            // items are dropped.
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // super is not called; the null reaches the zoomEvents observer, which finishes the
        // activity.
        viewModel.zoomEvents.postValue(null)
    }


    /**
     * Example: stored zoom 12 at (22.3, 114.1), current zoom 13 at the same target, gives Zoom
     * with Click. A changed target gives Movement, and an unchanged zoom gives Shrink. A null
     * current position compares as zero. The first call only stores a baseline.
     */
    override fun onCameraMove() {
        val currentCameraPosition = googleMap?.cameraPosition
        val cameraPositionState = viewModel.cameraPosition
        // Compare against the last stored position to classify the gesture
        val previousCameraPosition = cameraPositionState.value
        if (previousCameraPosition != null) {
            val hasZoomed =
                Math.abs(previousCameraPosition.zoom - (currentCameraPosition?.zoom ?: 0.0f)) > 0.0f
            val hasLat =
                Math.abs(previousCameraPosition.target.latitude - (currentCameraPosition?.target?.latitude ?: 0.0)) > 0.0
            val hasLog =
                Math.abs(previousCameraPosition.target.longitude - (currentCameraPosition?.target?.longitude ?: 0.0)) > 0.0

            val cameraAction = if (hasZoomed) Gesture.Zoom else Gesture.Shrink
            val gestureType =
                if (hasZoomed && !hasLat && !hasLog)
                    GestureType.Click
                else
                    GestureType.Movement

            viewModel.cameraEvents.value = cameraAction

            viewModel.refreshEvents.value = gestureType
        }
        // Also written by onClusterItemClick and onMapReady, so all three share this baseline.
        cameraPositionState.value = currentCameraPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content and listeners are set up before the status bar styling.
        if (isNewUiEnabled) {
            binding = ActivityMapSearchBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupViews()
            setupListeners()
        }
        window.statusBarColor = Color.WHITE
        StatusBarUtils.setLightStatusBar(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this, R.raw.style_json
            )
        )
        // clusterManager becomes usable from here on.
        clusterManager = ClusterManager(this, googleMap)
        clusterManager.renderer = MapSearchClusterRenderer(this, this, googleMap, clusterManager)
        // The ClusterManager receives idle, marker and info-window events and passes clicks to
        // this activity's listeners.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setOnInfoWindowClickListener(clusterManager)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        clusterManager.cluster()

        googleMap.isBuildingsEnabled = false
        googleMap.isIndoorEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = true
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Camera moves come to this activity, not to the ClusterManager.
        googleMap.setOnCameraMoveListener(this)
        // Finds the zoom buttons' parent by the map's view tag; the !! and the cast sit outside
        // the try, so only the layout change is guarded.
        val zoomControls = mapFragment.view!!.findViewWithTag<View>("GoogleMapZoomInButton").parent as View
        try {
            val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            // -1 is RelativeLayout.TRUE, so each rule is switched on.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
            layoutParams.setMargins(-1, 4, 4, 0)
            zoomControls.layoutParams = layoutParams
        } catch (e: Exception) {
            Log.e(TAG, "moveView() - failed: " + e.localizedMessage)
            e.printStackTrace()
        }
        // Reads the link parameters passed in the launch intent.
        val inAppLinkParams = intent.getParcelableExtra<NMGInAppLinkParams>("InAppLink")
        // Only an in-app link naming an article opens its preview page; without the extra nothing
        // is selected.
        if (inAppLinkParams != null && inAppLinkParams.articleId != null) {
            isArticlePreview = true
            mPager.setCurrentItem(1, true)
            viewModel.onDeepLink(inAppLinkParams)
        }
        // Gives the first onCameraMove a baseline to compare against.
        googleMap.cameraPosition?.let {
            viewModel.cameraPosition.value = it
        }
        viewModel.clusterEvents.value = true
        (clusterManager.renderer as? MapSearchClusterRenderer)?.useCustomClusters = false
        // The pinsState observer turns this into the first getMapsData(null) fetch.
        viewModel.pinsState.value = true
        viewModel.getCurrentLocation(this)
    }

    /** Once the location permission is granted, the location is asked for again. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, and a denial does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.getCurrentLocation(this)
        }
    }

    companion object {
        /**
         * Log tag used by the Log.e calls.
         */
        val TAG = MapSearchActivity::class.simpleName
    }
}
