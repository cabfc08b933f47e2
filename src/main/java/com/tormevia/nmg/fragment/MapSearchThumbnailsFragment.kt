/*
 * Shows map search results as a thumbnail grid, a tag list and a regions button, all bound to the
 * activity-scoped MapSearchViewModel. The thumbnail and tag lists are redrawn from view-model
 * LiveData. The button asks the view model to show the region dialog. Combined observers on region
 * labels, search term and selected region log changes, and the last one clears the thumbnails and
 * requests listing data for the current region label. Every observer is tied to
 * viewLifecycleOwner, so it stops when the view is destroyed and is registered again on each
 * onViewCreated.
 */
package com.tormevia.nmg.fragment

import android.widget.Button
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tormevia.nmg.utils.combineLiveData
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import app.adapter.MapSearchAdapter
import hk.gotrip.mobileapp.R

class MapSearchThumbnailsFragment: Fragment() {

    /**
     * Activity-scoped, so this fragment and the region selection dialog read and write the same
     * state.
     */
    val viewModel: MapSearchViewModel by activityViewModels<MapSearchViewModel>()

    lateinit var thumbnailRecyclerView: RecyclerView
    lateinit var thumbnailAdapter: MapSearchAdapter
    lateinit var regionSelectionButton: Button
    lateinit var tagsRecyclerView: RecyclerView
    lateinit var tagsAdapter: MapSearchTagsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.map_search_thumbnail_layout, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        thumbnailRecyclerView = view.findViewById(R.id.thumbnailRecyclerView)
        regionSelectionButton = view.findViewById(R.id.regions_button)

        tagsRecyclerView = view.findViewById(R.id.tagsRecyclerView)

        // The tags observer hands this adapter no list and only calls notifyDataSetChanged, so
        // what it shows comes from the view model it is given.
        tagsAdapter = MapSearchTagsListAdapter(requireContext(), viewModel)
        tagsRecyclerView.adapter = tagsAdapter


        //Setup Thumbnailview and Adapters
        thumbnailRecyclerView.isNestedScrollingEnabled = true
        thumbnailAdapter = MapSearchAdapter(viewModel)
        thumbnailRecyclerView.adapter = thumbnailAdapter
        tagsAdapter = MapSearchTagsListAdapter(requireContext(), viewModel)
        tagsRecyclerView.adapter = tagsAdapter
        thumbnailRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast throws ClassCastException if the layout gives the thumbnail list any
                // other kind of layout manager.
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                // Get the last visible item positions of each span
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                // Passing null lets the layout manager allocate one entry per span, and only span
                // 0 is logged. For example, two spans at [7, 8] log 7.
                if (lastVisibleItemPositions.isNotEmpty())  Log.i("MapSearchThumbnails", "Max visible item is ${lastVisibleItemPositions[0]}")
            }
        })

        regionSelectionButton.setOnClickListener { viewModel.onShowRegionDialog() }

        // A null list becomes an empty one. notifyDataSetChanged then redraws every row, because
        // setItems gives no finer change information.
        viewModel.thumbnails.observe(viewLifecycleOwner) {
            // Copied so the adapter does not share the view model's list.
            thumbnailAdapter.setItems(ArrayList(it ?: emptyList()))
            thumbnailAdapter.notifyDataSetChanged()
        }

        viewModel.tags.observe(viewLifecycleOwner, Observer {
            Log.e("MapSearchThumbnails", "Observed Tags Changed: $it")
            tagsAdapter.notifyDataSetChanged()
        })

        //Observe any Changes in region or search term
        viewModel.getRegionLabels().combineLiveData(viewModel.searchTerm)
            .observe(viewLifecycleOwner) { pair ->
                val region = pair.first as String? ?: ""
                // Nothing is logged while the search term is null. A null or empty region label is
                // logged as "HongKong", for example ("", "cafe") logs "HongKong - cafe".
                pair.second?.let{
                    val regions = if(region.isEmpty())
                        "HongKong"
                    else region
                    Log.e("MapSearchThumbnails", "Observed SearchTerm Changed: $regions - $it")
                }
            }

        //Observe any changes in the searchterm field
        viewModel.searchTerm.observe(viewLifecycleOwner) {
            // Skips the tag logging when the fragment is no longer attached to its activity.
            if (isAdded) {
                val currentSelectedTags = viewModel.tags.value ?: arrayListOf()
                Log.e("MapSearchThumbnails", "Observed SearchTerm Changed: $it; with tags: ${currentSelectedTags.joinToString(",", transform = { tag -> tag.name ?: "" })};")
            }
        }

        //Observe any change in the marker selection
        viewModel.selectedRegion.combineLiveData(viewModel.getRegionLabels().combineLiveData(viewModel.searchTerm))
            .observe(viewLifecycleOwner) { (marker, labels) ->
                Log.e("MapSearchThumbnails", "Observed Region Changed: $marker - $labels;")
                // Current thumbnails are dropped before data for the region label is fetched.
                viewModel.dropThumbnails()
                ((labels as Pair<*, *>).first as String?)?.let { viewModel.fetchListingDataForRegionSelectedInRegionMenu(it) }
            }
    }
}
