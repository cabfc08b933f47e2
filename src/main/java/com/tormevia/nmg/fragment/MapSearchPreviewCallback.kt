/*
 * Kind 0 replaces the adapter's items with a copy of a MapData list. Every other kind treats the
 * value as an index: it scrolls there and publishes the index and its item to the view model.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.mapsearch.MapData

class MapSearchPreviewCallback(private val fragment: MapSearchArticlePreviewFragment, private val kind: Int) :
    (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (this.kind) {
            0 -> {
                val list = value as List<MapData>
                this.fragment.adapter?.setItems(ArrayList(list))
                this.fragment.adapter?.notifyDataSetChanged()
                return Unit
            }
            else -> {
                val id = value as Int
                this.fragment.recyclerView?.scrollToPosition(id)
                val adapter = this.fragment.adapter
                // An out-of-range index, such as -1 or the list size, is still stored as
                // selectedPosition, while selectedRegion becomes null.
                val selectedData =
                    if (adapter != null && id >= 0 && id < adapter.getItems().size) adapter.getItems()[id] else null
                val viewModel = this.fragment.viewModel
                viewModel.selectedPosition.value = id
                viewModel.selectedRegion.value = selectedData
                return Unit
            }
        }
    }
}
