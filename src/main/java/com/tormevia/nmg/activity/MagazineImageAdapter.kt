package com.tormevia.nmg.activity

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tormevia.nmg.model.magazine.Image
import com.tormevia.nmg.model.magazine.MagazineDetail
import com.tormevia.nmg.utils.MagazineDownloader
import hk.gotrip.mobileapp.R
import java.io.File

/** The magazine reader's pages: each page from the downloaded issue folder, else from its url. */
class MagazineImageAdapter(private val client: MagazineDetailActivity) :
    BaseQuickAdapter<Image, BaseViewHolder>(R.layout.layout_magazine_detail, null) {

    override fun convert(holder: BaseViewHolder, item: Image) {
        val data = item
        val view = holder.itemView as SubsamplingScaleImageView
        view.setMaxScale(1.8f);
        val rootDir = client.folderName
        // getInstance() must not return null here; the !! throws otherwise.
        val imagesDir = MagazineDownloader.getInstance()!!.getMagazineFile(rootDir)
        // The check below counts zero-length files as missing, so a page whose download wrote
        // nothing loads from its url.
        val photo = File(imagesDir, data.fileName)
        // use the downloaded page if present, else load it from its url
        if (FileUtils.isFileExists(imagesDir) && FileUtils.isFileExists(photo) && photo.length() > 0) {
            view.setImage(ImageSource.uri(Uri.fromFile(File(imagesDir, data.fileName))))
        } else {
            // Loaded as a file, which SubsamplingImageTarget hands to the scale view.
            Glide.with(view).asFile().load(data.image.url)
                .into(SubsamplingImageTarget(view))
        }
    }

    // A preview shows at most the first 10 pages: 25 images give the first 10 and 4 give all 4.
    fun submitData(detail: MagazineDetail, full: Boolean) {
        val images = detail.images
        // A null image list is passed to setList as it is, whatever full is.
        setList(if (full || images == null) images else images.subList(0, minOf(10, images.size)))
    }
}
