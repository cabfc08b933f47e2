package com.tormevia.nmg.fragment

import cj.CallbackHolder
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel

class MapSearchPreviewCallback(private val fragment: MapSearchArticlePreviewFragment, private val kind: Int) :
    CallbackHolder {
    /**
     * kind 0 takes a List of MapData that replaces the adapter items; any other kind takes an Int
     * position to select.
     */
    override fun invoke(value: Any): Any {
        when (this.kind) {
            0 -> {
                val list = value as List<MapData>
                this.fragment.adapter?.items = list.toMutableList()
                this.fragment.adapter?.notifyDataSetChanged()
                return Unit
            }
            else -> {
                // The view model is always updated with the id; an id outside the items range
                // stores a null region.
                val id = value as Int
                this.fragment.recyclerView?.l0(id)
                val adapter = this.fragment.adapter
                val selectedData =
                    if (adapter != null && id >= 0 && id < adapter.items.size) adapter.items[id] else null
                val viewModel = this.fragment.getSharedViewModel() as MapSearchViewModel
                viewModel.selectedPosition.k(id)
                viewModel.selectedRegion.k(selectedData)
                return Unit
            }
        }
    }
}
