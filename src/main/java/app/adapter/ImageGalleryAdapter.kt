/*
 * Pages through a list of image URLs in a ViewPager and turns null or empty entries into 300x250
 * ad banner pages. Image pages start hidden; Glide fetches each as a bitmap into an
 * ImageLoadListener, and the companion's onBitmapReady shows the image once the bitmap arrives. Ad
 * pages get a category custom-targeting value when one was given and are loaded through
 * AdRequestHelper. On destroy, pages are removed from the container, and image pages have their
 * scale view recycled first.
 */
package app.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormevia.nmg.fragment.AdLoadCallback
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import hk.gotrip.mobileapp.R

class ImageGalleryAdapter(val urls: List<String?>, category: String?) : PagerAdapter() {

    @JvmField val tag = "ImageGalleryAdapter"
    val category: String? = category
    @JvmField var position = 0

    override fun getCount(): Int {
        return urls.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val url = urls[position]
        if (!url.isNullOrEmpty()) {
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_gallery_item, null)
            val imageView: SubsamplingScaleImageView = view.findViewById(R.id.galleryImage)
            // The view stays invisible until onBitmapReady sets the image, so an empty scale view
            // is not shown while the bitmap loads.
            imageView.visibility = View.INVISIBLE
            loadGalleryImage(view, position, imageView)
            container.addView(view)
            return view
        } else {
            val adView = AdManagerAdView(container.context)
            adView.setAdSizes(AdSize(300, 250))
            adView.adUnitId = container.context.getString(R.string.ad_unit_id_album_banner)
            val adRequest =  AdTargetingUtils.createAdRequestBuilder()
            // Targeting is skipped for a null or empty category, so those ad requests carry no
            // category key.
            if (!category.isNullOrEmpty()) {
                adRequest.addCustomTargeting("category", category)
            }
            val adManagerAdRequest = adRequest.build()
            AdRequestHelper.loadBannerAd(adManagerAdRequest, container.context.getString(R.string.prebid_adunit_album_banner), 300, 250, AdLoadCallback(adView, adManagerAdRequest, 4))
            container.addView(adView)
            return adView
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            // Ad pages have no galleryImage child, so the lookup returns null and only the removal
            // happens.
            `object`.findViewById<SubsamplingScaleImageView?>(R.id.galleryImage)?.recycle()
            container.removeView(`object`)
        }
    }

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    fun loadGalleryImage(view: View, position: Int, imageView: SubsamplingScaleImageView) {
        val url = urls[position]
        if (url != null) {
            Glide.with(view.context)
                .asBitmap()
                .load(url)
                .into(ImageLoadListener(imageView, this, url, view, position))
        }
    }

    companion object {

        @JvmStatic
        fun onBitmapReady(adapter: ImageGalleryAdapter, url: String?, view: View, imageView: SubsamplingScaleImageView, bitmap: Bitmap) {
            // A failure while setting the bitmap is logged to Crashlytics with the URL instead of
            // propagating.
            try {
                val loading: ImageView? = view.findViewById(R.id.loading)
                loading?.visibility = View.GONE
                imageView.setImage(ImageSource.cachedBitmap(bitmap))
                imageView.visibility = View.VISIBLE
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("loadImage $url: $e")
            }
        }
    }
}
