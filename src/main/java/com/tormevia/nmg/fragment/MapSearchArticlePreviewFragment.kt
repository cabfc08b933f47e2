package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a0_2
import androidx.recyclerview.widget.m0_2
import app.adapter.MapSearchAdapter
import bz.oron.rxlivedata.d_2
import com.google.maps.android.compose.c_2
import com.tormevia.nmg.activity.newsdetail.FunctionObserver
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchFunction
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import hk.gotrip.mobileapp.R

/**
 * Preview list of the map search; the back button and the two observers below drive it.
 */
class MapSearchArticlePreviewFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment shares search state with the map screen that hosts
     * it.
     */
    val viewModel: ViewModelMarker by activityViewModels<MapSearchViewModel>()
    var recyclerView: RecyclerView? = null
    var adapter: MapSearchAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.map_search_article_preview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here, not in onCreateView, since requireContext() and the shared view model are
        // needed.
        adapter = MapSearchAdapter(requireContext(), viewModel)

        recyclerView = view.findViewById(R.id.preview_recycler_view)
        val btnBack = view.findViewById(R.id.back_button) as ImageButton

        btnBack.setOnClickListener(FragmentClickListener(this, 2))

        recyclerView?.adapter = adapter
        // Attaches a snap helper so the list settles on one card at a time.
        m0_2(0).a(recyclerView)
        recyclerView?.i(a0_2(this, 3))

        // Cast holds only because the delegate above always creates a MapSearchViewModel.
        val searchViewModel = viewModel as MapSearchViewModel

        // Articles combined with the current item feed the preview list
        d_2.d(searchViewModel.articleList, searchViewModel.currentItem, MapSearchFunction(23))
            .observe(viewLifecycleOwner, FunctionObserver(FragmentAction(this, 0), 3))

        // Articles paired with markers, then fed together with the article/current-item stream
        // into a second observer.
        val articlesWithMarkers = d_2.b(d_2.e(searchViewModel.articleList, searchViewModel.markerList))
        d_2.d(
            articlesWithMarkers,
            d_2.d(searchViewModel.articleList, searchViewModel.currentItem, MapSearchFunction(23)),
            c_2(14)
        ).observe(viewLifecycleOwner, FunctionObserver(FragmentAction(this, 1), 3))
    }

}
