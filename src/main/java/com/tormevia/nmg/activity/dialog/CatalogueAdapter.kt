/*
 * Binds each magazine page into a row of the catalogue bottom dialog, showing its title, index,
 * divider and thumbnail. Tapping a row closes the dialog and posts the row's position as a
 * selection event on the default EventBus. The thumbnail comes from the magazine's local folder
 * when a non-empty copy exists there, and from the page's image URL otherwise.
 */
package com.tormevia.nmg.activity.dialog

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.magazine.Image
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.utils.setClickListenerWithExtras
import hk.gotrip.mobileapp.R
import java.io.File
import org.greenrobot.eventbus.EventBus

class CatalogueAdapter(private val fragment: CatalogueBottomDialog) :
    BaseQuickAdapter<Image, BaseViewHolder>(R.layout.layout_bottom_catalogue_item) {
    override fun convert(holder: BaseViewHolder, item: Image) {
        // The position is looked up once per bind and captured by the click lambda, so the event
        // carries the index the item had when the row was bound.
        val position = getItemPosition(item)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.title).text = item.page_title
        val divider: View = view.findViewById(R.id.divider)
        divider.visibility = when (item.page_title.isNullOrEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        view.findViewById<TextView>(R.id.index).text = item.index.toString()
        view.setClickListenerWithExtras({
            // The dialog is dismissed before the event is posted, and state loss is allowed so a
            // click still closes it after state has been saved.
            fragment.dismissAllowingStateLoss()
            EventBus.getDefault().post(NmgMessageEvent.CatalogueSelectEvent(position))
        }, null)

        val webImg: ImageView = view.findViewById(R.id.thumbnail)
        val downloader = MagazineDownloader.getInstance()!!
        val folder = downloader.getMagazineFile(fragment.folder)
        val localFile = File(folder, item.fileName)

        // Load the local copy when it exists, otherwise the remote image
        if (FileUtils.isFileExists(folder) && FileUtils.isFileExists(localFile) && (localFile.length() > 0L)) {
            // A zero-length local file counts as absent, so an empty copy falls back to the remote
            // URL in the else branch.
            Glide.with(fragment)
                .asBitmap()
                .load(Uri.fromFile(File(folder, item.fileName)))
                .into(webImg)
        } else {
            Glide.with(fragment)
                .load(item.image.url)
                .into(webImg)
        }
    }
}
