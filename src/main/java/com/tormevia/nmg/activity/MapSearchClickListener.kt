/*
 * Serves two map search controls, with kind choosing the action. Kind 0 calls foodPinEvents.j with
 * null, and any other kind toggles the bottom sheet.
 */
package com.tormevia.nmg.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MapSearchClickListener(private val activity: MapSearchActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.viewModel.foodPinEvents.j(null)
            else ->
                if (activity.sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    // Any state other than expanded, including collapsed or hidden, expands the
                    // sheet. Only an expanded sheet collapses.
                    activity.sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    activity.sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
        }
    }
}
