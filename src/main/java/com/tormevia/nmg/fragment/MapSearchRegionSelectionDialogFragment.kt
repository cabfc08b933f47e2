/*
 * Shows a full-screen dialog that cannot be cancelled and lists the regions held by the
 * activity-scoped MapSearchViewModel, with one MapRegionAdapter per region joined into a single
 * ConcatAdapter. Because the view model is shared, the adapters and the all-regions text act on
 * the same state the thumbnails fragment reads. An observer on selectedRegion marks the
 * all-regions indicator when no region is chosen. An observer on searchTerm closes the dialog once
 * the term changes after it opened.
 */
package com.tormevia.nmg.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import app.adapter.MapRegionAdapter
import hk.gotrip.mobileapp.R

class MapSearchRegionSelectionDialogFragment: DialogFragment()  {
    /**
     * The activity's MapSearchViewModel, so this dialog shares state with the thumbnails fragment.
     */
    private val viewModel: MapSearchViewModel by activityViewModels<MapSearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.map_search_region_selection_dialog, container, false)
    }

    // Full-screen dialog with a transparent background
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Assigned in onViewCreated before the selectedRegion observer is registered, because that
     * observer writes to both views.
     */
    lateinit var allRegionIndicatorText: TextView
    lateinit var allRegionIndicatorImage: ImageView
    var recyclerView: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps no longer close the dialog, so the cancel button and the
        // searchTerm observer are the two dismiss() calls here.
        setCancelable(false)

        allRegionIndicatorText = view.findViewById(R.id.all_region_indicator_text)

        val cencelButton: AppCompatImageView = view.findViewById(R.id.cencelButton)
        cencelButton.setOnClickListener {
            dismiss()
        }

        allRegionIndicatorImage = view.findViewById(R.id.all_region_indicator_image)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.let { recycler ->
            recycler.isNestedScrollingEnabled = true
            // With isolateViewTypes false, the child adapters share one view-type space, so
            // holders can be reused across regions whose adapters report the same type.
            val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
            // The adapter is built once from the region list present at creation; if regions
            // has no value yet, the list stays empty and later updates are not picked up.
            viewModel.regions.value?.let { districts ->
                recycler.adapter = ConcatAdapter(
                    config,
                    districts.map { district -> MapRegionAdapter(district.name ?: "", district, viewModel) }
                )
            }

            // A null region means all regions: null gives a selected text and a visible image, and
            // any region hides the image with INVISIBLE, so it keeps its layout space.
            viewModel.selectedRegion.observe(this, Observer { region ->
                val allRegionsSelected = region == null
                allRegionIndicatorText.isSelected = allRegionsSelected
                allRegionIndicatorImage.visibility = if (allRegionsSelected) View.VISIBLE else View.INVISIBLE
            })
            allRegionIndicatorText.setOnClickListener(MapSearchClickListener(viewModel, 0))
            //dismiss the dialog
            // LiveData redelivers an already-set term on observe; only later changes close the dialog.
            var skipCurrentTerm = viewModel.searchTerm.value != null
            // For example, if the term is "a" when the dialog opens, that first delivery is
            // skipped and a later "b" dismisses. If no term was set, the first value posted
            // dismisses.
            viewModel.searchTerm.observe(this, Observer {
                if (skipCurrentTerm) {
                    skipCurrentTerm = false
                    return@Observer
                }
                dismiss()
            })
        }
    }


}
