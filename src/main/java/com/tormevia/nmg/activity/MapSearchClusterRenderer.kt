/*
 * Draws every map marker as a bitmap made from reused views. Single items become pin images, with
 * a larger pin when the item is selected. Clusters become one of four pre-built bubbles, chosen by
 * item count and labelled with a rounded count. The library calls onBefore...Rendered for new
 * markers and on...Updated for markers already on the map, and both paths go through the same two
 * icon builders. Each builder changes a shared view and then snapshots it, so the icons are built
 * one after another.
 */
package com.tormevia.nmg.activity

import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.tormevia.nmg.model.NMGClusterItem
import hk.gotrip.mobileapp.R

class MapSearchClusterRenderer(
    val mapActivity: MapSearchActivity, cont: MapSearchActivity, map: GoogleMap,
    clusterManager: ClusterManager<NMGClusterItem>,
) : DefaultClusterRenderer<NMGClusterItem>(cont, map, clusterManager) {

    /**
     * These two bubbles get their image views from the normalImageView and selectedImageView
     * initializers further down.
     */
    val normalBubble = ClusterBubble(cont)
    val selectedBubble = ClusterBubble(cont)

    val largeBubble = ClusterBubble(cont)
    val mediumBubble = ClusterBubble(cont)
    val regularBubble = ClusterBubble(cont)
    val smallBubble = ClusterBubble(cont)

    /**
     * When false, shouldRenderAsCluster never groups items, so every item is drawn on its own.
     */
    var useCustomClusters = true
    /**
     * Clusters of this size or fewer are drawn as individual items, so the small bubble only ever
     * shows 21 and up. (It is the library renderer's own min cluster size.)
     */
    init {
        minClusterSize = 20
    }

    companion object {
        /**
         * Rounds down to a labelled tier: 5 gives "5", 15 gives "10+", 49 gives "20+", 99 gives
         * "50+" and 100 gives "100+".
         */
        fun formatCount(count: Int): String {
            return when {
                count > 99 -> "100+"
                count in 50..99 -> "50+"
                count in 20..49 -> "20+"
                count in 10..19 -> "10+"
                else -> "$count"
            }
        }
    }

    /**
     * Runs after the fields above, in declaration order. The sizes passed pick the dimension tier:
     * 200 picks large, 50 picks medium, and 9 picks regular for both the regular and small views.
     */
    init {

        val largeView = mapActivity.layoutInflater.inflate(
            R.layout.map_search_cluster_layout_large, null
        )
        largeView.layoutParams = createClusterLayoutParams(200)
        largeBubble.setContent(largeView)

        val mediumView = mapActivity.layoutInflater.inflate(
            R.layout.map_search_cluster_layout_medium, null
        )
        mediumView.layoutParams = createClusterLayoutParams(50)
        mediumBubble.setContent(mediumView)

        val regularView = mapActivity.layoutInflater.inflate(
            R.layout.map_search_cluster_layout_regular, null
        )
        regularView.layoutParams = createClusterLayoutParams(9)
        regularBubble.setContent(regularView)

        val smallView = mapActivity.layoutInflater.inflate(
            R.layout.map_search_cluster_layout_small, null
        )
        smallView.layoutParams = createClusterLayoutParams(9)
        smallBubble.setContent(smallView)
    }


    /**
     * The size 200 falls under "> 100", and 50 falls in 11..99. Every other value, including 9,
     * gets the regular width and height dimensions.
     */
    fun createClusterLayoutParams(size: Int): ViewGroup.LayoutParams {
        // according the size of the cluser to set the layout of the marker according to the xml
        return when {
            size > 100 ->
                ViewGroup.LayoutParams(
                    mapActivity.resources.getDimension(R.dimen.custom_map_search_cluster_width_large).toInt(),
                    mapActivity.resources.getDimension(R.dimen.custom_map_search_cluster_width_large).toInt()
                )

            size in 11..99 ->
                ViewGroup.LayoutParams(
                    mapActivity.resources.getDimension(R.dimen.custom_map_search_cluster_width_medium).toInt(),
                    mapActivity.resources.getDimension(R.dimen.custom_map_search_cluster_height_medium).toInt()
                )

            else ->
                ViewGroup.LayoutParams(
                    mapActivity.resources.getDimension(R.dimen.custom_map_search_cluster_width_regular).toInt(),
                    mapActivity.resources.getDimension(R.dimen.custom_map_search_cluster_height_regular).toInt(),
                )
        }
    }

    /**
     * This is created after the init blocks, and its also block installs the view into
     * normalBubble, so later setImageResource calls change what that bubble draws.
     */
    val normalImageView = ImageView(mapActivity.applicationContext).also {
        val res = mapActivity.resources

        val width = res.getDimension(R.dimen.custom_map_search_article_pin_width).toInt()
        val height = res.getDimension(R.dimen.custom_map_search_article_pin_height).toInt()

        it.layoutParams = ViewGroup.LayoutParams(width, height)
        val padding =
            mapActivity.resources.getDimension(R.dimen.custom_article_padding).toInt()
        it.setPadding(padding, padding, padding, padding)
        normalBubble.setContent(it)
    }

    val selectedImageView = ImageView(mapActivity.applicationContext).also {
        val res = mapActivity.resources
        val width = res.getDimension(R.dimen.custom_map_search_article_pin_width_large).toInt()
        val height = res.getDimension(R.dimen.custom_map_search_article_pin_height_large).toInt()

        it.layoutParams = ViewGroup.LayoutParams(width, height)
        val padding =
            mapActivity.resources.getDimension(R.dimen.custom_article_padding).toInt()
        it.setPadding(padding, padding, padding, padding)
        selectedBubble.setContent(it)
    }

    /**
     * The selected flag picks the larger pin. The chosen image view is shared by all items, so its
     * drawable is replaced just before each new bitmap is drawn.
     */
    fun createItemIcon(mapevent: NMGClusterItem): BitmapDescriptor {
        return if (!mapevent.selected) {
            normalImageView.setImageResource(mapevent.drawbleId)
            BitmapDescriptorFactory.fromBitmap(normalBubble.renderToBitmap())
        } else {
            selectedImageView.setImageResource(mapevent.drawbleId)
            BitmapDescriptorFactory.fromBitmap(selectedBubble.renderToBitmap())
        }
    }

    // cluster bitmapdescriptor
    fun createClusterIcon(cluster: Cluster<*>): BitmapDescriptor {
        // For example, 150 gives the large bubble with "100+", 100 gives the medium bubble with
        // "100+", 75 gives medium with "50+", and 21 gives regular with "20+".
        val clusterSize = cluster.size
        val (bubble, text) = when {
            clusterSize > 100 ->
                Pair(largeBubble, "100+")//指定数字后显示“+”，此设置不影响cluster消失逻辑

            clusterSize > 50 ->
                Pair(mediumBubble, formatCount(clusterSize))

            clusterSize > 20 ->
                Pair(regularBubble, formatCount(clusterSize))

            else -> Pair(smallBubble, "$clusterSize")
        }
        // The label is skipped when the bubble's content holds no amu_text TextView.
        bubble.textView?.text = text

        return BitmapDescriptorFactory.fromBitmap(bubble.renderToBitmap())
    }


    /**
     * Should render cluster as cluster or not.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<NMGClusterItem>): Boolean {
        // With minClusterSize at 20, a cluster of 20 is drawn as separate items and a cluster of
        // 21 as one bubble.
        return useCustomClusters && cluster.size > minClusterSize
    }

    override fun onBeforeClusterItemRendered(item: NMGClusterItem, markerOptions: MarkerOptions) {
        val customItem = item as NMGClusterItem
        markerOptions.icon(createItemIcon(customItem)).title(customItem.title)
    }


    override fun onBeforeClusterRendered(cluster: Cluster<NMGClusterItem>, markerOptions: MarkerOptions) {
        markerOptions.icon(createClusterIcon(cluster))
    }

    /**
     * Title and icon are set again, so a changed title or selected flag shows on the marker that
     * is already on the map.
     */
    override fun onClusterItemUpdated(item: NMGClusterItem, marker: Marker) {
        val customItem = item as NMGClusterItem

        marker.setTitle(customItem.title)
        marker.setIcon(createItemIcon(customItem))
    }

    override fun onClusterUpdated(cluster: Cluster<NMGClusterItem>, marker: Marker) {
        marker.setIcon(createClusterIcon(cluster))
    }
}
