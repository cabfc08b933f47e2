/*
 * Routes a tap on a content item. When the item has a non-empty link, the tap goes to
 * NewsArticleViewHelper.handleUrlClick with a tracking flag, news path and item type. Otherwise
 * the news detail's image gallery opens at the item's URL, with the detail's image list and
 * captions.
 */
package com.tormevia.nmg.utils

import android.content.Context
import android.text.TextUtils
import android.view.View
import callback.CallbackHolder
import com.tormevia.nmg.activity.openImageGallery
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.toTrackItemType

class ContentClickListener(
    val content: Content,
    val newsDetail: NewsDetail,
    private val context: Context,
    private val callback: CallbackHolder?,
    private val title: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // isEmpty is true for both null and empty, so the link!! calls below cannot fail; the
        // tracking flag falls back to false when properties is null.
        if (!TextUtils.isEmpty(content.link)) {
            NewsArticleViewHelper.handleUrlClick(
                content.link!!,
                context,
                callback,
                content.properties?.isTrackGA(content.link!!) ?: false,
                buildNewsPath(newsDetail),
                content.toTrackItemType()
            )
        } else {
            newsDetail.reloadAlbumImages()
            openImageGallery(
                context,
                content.properties?.url ?: "",
                title,
                newsDetail.imageList,
                newsDetail.imageCaption
            )
        }
    }
}
