package com.tormevia.nmg.activity

import android.net.Uri
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import com.tormevia.nmg.model.magazine.Image
import com.tormevia.nmg.utils.MagazineDownloader
import app.databinding.DaldatixMemberReviewBaseBinding
import app.daldatix.ui.MemberReviewClickListener
import app.daldatix.ui.OtherReviewsProvider
import app.daldatix.ui.ReviewDialogClickListener
import app.tasks.TaggedRunnable
import ui.widget.ViewClickListener
import hk.gotrip.mobileapp.R
import java.io.File
import java.util.ArrayList

class DetailAdapter : BaseQuickAdapter<Any?, BaseViewHolder> {
    private val client: Any
    private val action: Int

    constructor(
        client: MagazineDetailActivity
    ) : super(R.layout.layout_magazine_detail, null) {
        this.client = client
        this.action = 0
    }

    constructor(
        client: OtherReviewsProvider,
        data: ArrayList<Any?>
    ) : super(R.layout.layout_daldatix_other_comment, data) {
        this.client = client
        this.action = 1
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        when (action) {
            0 -> {
                val data = item as Image
                val view = holder.itemView as SubsamplingScaleImageView
                view.setMaxScale(1.8f);
                val rootDir = (client as MagazineDetailActivity).rootDir
                val imagesDir = MagazineDownloader.instance.getMagazineFile(rootDir)
                val photo = File(imagesDir, data.fileName)
                // use the downloaded page if present, else load it from its url
                if (com.blankj.utilcode.util.b_2.d(imagesDir) && com.blankj.utilcode.util.b_2.d(photo) && photo.length() > 0) {
                    view.setImage(ImageSource.uri(Uri.fromFile(File(imagesDir, data.fileName))))
                } else {
                    Glide.with(view).n().load(data.image.url)
                        .into(ScaleImageTarget(view))
                }
            }
            else -> {
                val item = item as DaldatixMemberReviewData
                val binding =
                    androidx.databinding.g.a<DaldatixMemberReviewBaseBinding>(holder.itemView)
                binding?.let {
                    val reviewClient = client as OtherReviewsProvider
                    it.review = item
                    it.contentText.postDelayed(
                        TaggedRunnable(
                            it,
                            5
                        ), 50
                    )
                    it.rootLayout.setOnClickListener(
                        MemberReviewClickListener(
                            item,
                            0
                        )
                    )
                    it.heartLayout.setOnClickListener(
                        MemberReviewClickListener(
                            item,
                            1
                        )
                    )
                    it.expandButton.setOnClickListener(
                        ViewClickListener(
                            this,
                            4
                        )
                    )
                    it.reportButton.setOnClickListener(
                        ReviewDialogClickListener(
                            reviewClient,
                            item,
                            0
                        )
                    )
                    it.reviewPhotoView.setOnClickListener(
                        ReviewDialogClickListener(
                            reviewClient,
                            item,
                            1
                        )
                    )
                }
            }
        }
    }
}
