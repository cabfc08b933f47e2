/*
 * Shows a bottom dialog holding a horizontal strip of Image items read from the fragment
 * arguments, and can scroll so the selected item sits near the middle of the screen. The folder
 * string from the arguments is kept on the dialog, and the dialog itself is handed to
 * CatalogueAdapter.
 */
package com.tormevia.nmg.activity.dialog

import android.os.Bundle
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.tormevia.nmg.model.magazine.Image
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hk.gotrip.mobileapp.R

class CatalogueBottomDialog : BaseDialogFragment() {
    var folder: String = ""
    override fun getLayoutId(): Int = R.layout.dlg_bottom_catalogue

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        folder = arguments?.getString("DATA_FOLDER") ?: ""
        // A missing or null image list falls back to an empty list, so the adapter always gets a
        // list.
        val images = arguments?.getSerializable("DATA_IMAGES") as ArrayList<Image>? ?: arrayListOf<Image>()
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            this.adapter = CatalogueAdapter(this@CatalogueBottomDialog).apply {
                setList(images)
            }
            // Type 0 spacing gives the first item 16dp on its left and every item 16dp on its
            // right; index -1 appends the decoration.
            this.addItemDecoration(SpacingItemDecoration(0), -1)
            // A missing key reads as 0, and index 0 is already the starting position, so only a
            // positive index causes a scroll.
            if ((requireArguments().getInt("DATA_SELECTED_INDEX")) > 0) {
                // centre the selected item on screen
                val offset = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(126f)) / 2
                (layoutManager as LinearLayoutManager).apply {
                    // The offset assumes items 126dp wide: on a 1080px screen at density 3, the
                    // item is 378px, so its left edge lands at (1080 - 378) / 2 = 351px.
                    this.scrollToPositionWithOffset(
                        (requireArguments().getInt(
                            "DATA_SELECTED_INDEX"
                        )),
                        offset
                    )
                }
            }
        }


    }
}
