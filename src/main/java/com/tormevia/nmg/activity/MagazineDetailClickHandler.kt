/*
 * Handles clicks on the magazine detail screen, taking the current issue from
 * MagazineDetailViewModel's detail value and the viewed page from the activity's ViewPager. The
 * catalogue dialog gets its data only through a Bundle of images, folder name and selected index,
 * which is set before the dialog is shown.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import android.view.View
import com.lihang.ShadowLayout
import com.tormevia.nmg.activity.dialog.CatalogueBottomDialog
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.MagazineDetailViewModel
import hk.gotrip.mobileapp.R

/**
 * Action 0 closes the screen, 1 opens subscription, 2 shows the catalogue and 4 shows the links
 * panel. Any other value only hides the links panel.
 */
class MagazineDetailClickHandler(
    val activity: MagazineDetailActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val b = activity
        when (action) {
            0 -> {
                b.finish()
            }
            1 -> {
                // The subscribe event is tracked before the subscription screen opens.
                TrackingManager.instance.sendPageEvent("mag_subscribe", null, b)
                openSubscription(b, true)
            }
            2 -> {
                // The panel is hidden even when no detail or images are loaded, and in that case
                // no dialog opens.
                b.hideLinksPanel()
                val detail = (b.viewModel as MagazineDetailViewModel).detail.value
                if (detail != null) {
                    val images = detail.images
                    if (images != null) {
                        // Images are copied into an ArrayList, which is Serializable.
                        val list = ArrayList(images)
                        val f = b.folderName
                        val g = b.viewPager
                        val currentItem = g.currentItem
                        val dialog = CatalogueBottomDialog()
                        val bundle = Bundle()
                        bundle.putSerializable("DATA_IMAGES", list)
                        bundle.putString("DATA_FOLDER", f)
                        // The page currently shown becomes the dialog's selected index.
                        bundle.putInt("DATA_SELECTED_INDEX", currentItem)
                        dialog.arguments = bundle
                        dialog.showDialog(b.supportFragmentManager)
                    }
                }
            }
            4 -> {
                val activity = b
                val pictures = (activity.viewModel as MagazineDetailViewModel).detail.value
                    ?.images.orEmpty()
                // A missing detail or image list yields an empty list, so the panel stays hidden.
                // With 10 images, a currentItem of 10 or more also keeps it hidden.
                if (activity.viewPager.currentItem < pictures.size) {
                    (activity.findViewById<ShadowLayout>(R.id.linksPanel)).visibility = View.VISIBLE
                }
            }
            else -> {
                b.hideLinksPanel()
            }
        }
    }
}
