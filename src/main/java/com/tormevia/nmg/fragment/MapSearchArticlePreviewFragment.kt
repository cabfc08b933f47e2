/*
 * Shows the articles of a map search as a horizontal, card-by-card preview list, sharing the
 * activity's MapSearchViewModel with sibling fragments. The view model's selected region and
 * region filter produce the article list fed to the adapter, and the selected article's position
 * in that list sets the scroll position. Swiping and the back button write back into the same view
 * model.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MapSearchAdapter
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.utils.combineLiveData
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchFunction
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import hk.gotrip.mobileapp.R

class MapSearchArticlePreviewFragment : Fragment() {
    /**
     * Scoped to the activity, so values written here, such as clickEvents, reach every fragment
     * that uses the same view model.
     */
    val viewModel: MapSearchViewModel by activityViewModels<MapSearchViewModel>()
    /**
     * Stays null until onViewCreated runs, hence the safe calls below.
     */
    var recyclerView: RecyclerView? = null
    var adapter: MapSearchAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.map_search_article_preview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MapSearchAdapter(requireContext(), viewModel)

        recyclerView = view.findViewById(R.id.preview_recycler_view)
        // The cast throws if the layout has no back_button or it is not an ImageButton.
        val btnBack = view.findViewById(R.id.back_button) as ImageButton

        // Back shows the thumbnails page again.
        btnBack.setOnClickListener { viewModel.clickEvents.value = 0 }

        recyclerView?.adapter = adapter
        // The snap helper stops each fling on a single card, so when scrolling goes idle one card
        // is normally fully visible.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        // The card the list settles on becomes the selected article.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The layout manager is not set in this code and must be a
                    // LinearLayoutManager; the lookup returns -1 when no card is fully visible,
                    // for example on an empty list.
                    val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (position >= 0) MapSearchPreviewCallback(this@MapSearchArticlePreviewFragment, 1).invoke(position)
                }
            }
        })

        // The articles of the current item's district feed the preview list
        val districtArticles = viewModel.selectedRegion.combineLiveData(viewModel.regionFilter)
            .map { MapSearchFunction(23).invoke(it) as List<MapData> }
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. The
        // scroll that follows has no effect when the selected article is missing from the list:
        // with article ids [5, 8, 9] and 8 selected, it scrolls to index 1, while with 7 selected,
        // indexOfFirst gives -1.
        districtArticles.observe(viewLifecycleOwner) { MapSearchPreviewCallback(this, 0).invoke(it) }

        // The list scrolls to the current item's card.
        viewModel.selectedRegion.combineLiveData(districtArticles)
            .map { (data, list) -> (list as List<MapData>).indexOfFirst { it.articleId == (data as MapData).articleId } }
            .observe(viewLifecycleOwner) { if (it >= 0) recyclerView?.scrollToPosition(it) }
    }

}
