/*
 * Exposes onShowImage to page JavaScript, so a tapped image opens the gallery at that URL with the
 * article's freshly reloaded image list and captions.
 */
package com.tormevia.nmg.widget

import android.webkit.JavascriptInterface

import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.openImageGallery
import com.tormevia.nmg.model.NewsDetail

class ImageJsBridge(private val data: NewsDetail, private val source: String?) {
  @JavascriptInterface
  fun onShowImage(url: String) {
    data.reloadAlbumImages()
    openImageGallery(NmgApplication.getInstance(), url, source, data.imageList, data.imageCaption)
  }
}
