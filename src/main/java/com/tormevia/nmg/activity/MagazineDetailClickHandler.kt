package com.tormevia.nmg.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.activity.dialog.CatalogueBottomDialog
import com.tormevia.nmg.viewmodel.MagazineDetailViewModel

/**
 * Action 0 closes the screen, 1 opens subscription, and 2 shows the catalogue. Any other value
 * only hides the links panel.
 */
class MagazineDetailClickHandler(
    val activity: MagazineDetailActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val b = activity
        when (action) {
            0 -> {
                val i = MagazineDetailActivity.DEFAULT_VALUE
                b.finish()
            }
            1 -> {
                val i = MagazineDetailActivity.DEFAULT_VALUE
                // The subscribe tap is logged before navigating.
                g4_2.i.q("mag_subscribe", null, b)
                val g = SubscriptionActivity.DEFAULT_CODE
                SubscriptionNavigator.openSubscription(b, true)
            }
            2 -> {
                val i = MagazineDetailActivity.DEFAULT_VALUE
                // The panel is hidden even when no dialog follows because detail or images are
                // still null.
                b.hideLinksPanel()
                val detail = (b.viewModel as MagazineDetailViewModel).detail.value
                if (detail != null) {
                    val images = detail.images
                    if (images != null) {
                        // Images are copied into an ArrayList because putParcelableArrayList
                        // accepts only that type.
                        val list = ArrayList(images)
                        val f = b.folderName
                        val g = b.viewPager
                        val currentItem = g.currentItem
                        val dialog = CatalogueBottomDialog()
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("DATA_IMAGES", list)
                        bundle.putString("DATA_FOLDER", f)
                        // The pager's current page is passed as the selected index.
                        bundle.putInt("DATA_SELECTED_INDEX", currentItem)
                        dialog.arguments = bundle
                        dialog.showDialog(b.supportFragmentManager)
                    }
                }
            }
            else -> {
                val i = MagazineDetailActivity.DEFAULT_VALUE
                b.hideLinksPanel()
            }
        }
    }
}
