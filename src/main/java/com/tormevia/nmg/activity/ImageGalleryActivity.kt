/*
 * Shows a swipeable gallery of image URLs passed in the intent, with a sticky banner ad above it.
 * onCreate inflates the layout, checks each required child view, builds the binding and then calls
 * setupViews. setupViews wires the ad, the title-bar buttons, the pager and its page listener. The
 * bitmap field is filled by downloadImage and later read by onRequestPermissionsResult, which
 * shares the image once the permission is granted. The ad view's pause, resume and destroy follow
 * the activity lifecycle.
 */
package com.tormevia.nmg.activity

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.widget.ViewPageEx

import app.adapter.ImageGalleryAdapter
import com.bumptech.glide.Glide
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityImageGalleryBinding
import hk.gotrip.mobileapp.databinding.TitleBarBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageGalleryActivity : BaseActivity() {
    val tag = "ImageGalleryActivity"
    val inflateLayout = true
    override fun getLayoutId(): Int {
        return R.layout.activity_image_gallery
    }

    override fun getScreenPath(): String {
        return ""
    }

    /**
     * Returns the same flag that makes onCreate inflate the layout, call setContentView and run
     * setupViews itself.
     */
    override fun shouldSetContentView(): Boolean = inflateLayout

    lateinit var binding: ActivityImageGalleryBinding

    var imageList: List<String> = listOf()
    /**
     * Caption text keyed by string; it is filled from the intent in setupViews and is an empty map
     * when the extra is missing.
     */
    var captions: HashMap<String, String>? = null

    var adView: AdManagerAdView? = null
    /**
     * Last bitmap loaded by downloadImage; it stays null until a load succeeds or after one fails,
     * and a granted share request then does nothing.
     */
    var bitmap: Bitmap? = null

    override fun setupListeners() {
    }

    override fun setupViews() {
        // 定义 AdView，添加广告
        adView = AdManagerAdView(this).apply {
            adUnitId = getString(R.string.ad_unit_id_album_top_sticky)
        }
        // The fixed 320x50 size matches the size passed to the prebid banner request below.
        adView?.setAdSizes(AdSize(320, 50))

        // Create an ad request.
        val builder = AdTargetingUtils.createAdRequestBuilder()
        // Extract categoryId from intent extras
        val categoryId = intent.getStringExtra("categoryId")
        // Category targeting is added only for a non-empty categoryId, so a missing or blank extra
        // sends the request without it.
        if (!categoryId.isNullOrEmpty()) {
            builder.addCustomTargeting(
                "category",
                intent.getStringExtra("categoryId") ?: ""
            )
        }
        val adManagerAdRequest = builder.build()

        // 加载横幅广告
        AdRequestHelper.loadBannerAd(adManagerAdRequest, resources.getString(R.string.prebid_adunit_album_banner),320, 50) {
            // The ad is loaded once the prebid banner request completes; adView is assigned above,
            // before this callback is created.
            adView!!.loadAd(adManagerAdRequest)
        }

        // 添加广告view到页面
        binding.rlAdView.addView(adView)


        val initialImageUrl = intent.getStringExtra("from_img_url")
        val imageUrls = intent.getStringArrayListExtra("DATA_IMAGE_LIST") ?: listOf()
        // A missing caption extra becomes an empty map, so captions is non-null after this line.
        captions = intent.getSerializableExtra("DATA_IMAGE_CAPTION") as HashMap<String, String>? ?: hashMapOf()
        var initialIndex = 0
        initialImageUrl?.let {
            // indexOf returns -1 when the URL is not in the list. For example, "b" in [a, b, c]
            // gives 1, while an absent URL gives -1 and is reset to 0 below; with no from_img_url
            // extra the index stays 0.
            initialIndex = imageUrls.indexOf(it)
        }

        if (initialIndex < 0) {
            initialIndex = 0
        }

        // 复制为新的列表
        val galleryList = ArrayList<String>()
        // Copies into a fresh ArrayList, so imageList is not the same list object that was read
        // from the intent.
        imageUrls.forEachIndexed { _, value ->
            galleryList.add(value)
        }
        imageList = galleryList

        binding.titleBar.rlBack.setClickListenerWithExtras(
            ImageGalleryClickHandler(this, 0),
            createBackBundle()
        )
        binding.titleBar.rlShare.setClickListenerWithExtras(
            ImageGalleryClickHandler(this, 1),
            null
        )

        // 设置ViewPager显示的对应文字View
        val pageListener = PageChangeHandler(this, 1);

        // The listener is kept in a local so the coroutine below can also call it directly for the
        // first page.
        binding.vp.addOnPageChangeListener(pageListener)

        val adapter = ImageGalleryAdapter(
            imageList,
            intent.getStringExtra("categoryId")
        )

        binding.vp.adapter = adapter

        // The coroutine resumes 100 ms after setupViews returns. The first page is reported to the
        // listener directly, so its selection handling runs even though no swipe has happened.
        // Only then is the pager moved to that page without animation.
        lifecycleScope.launch {
            delay(100)
            pageListener.onPageSelected(initialIndex)

            binding.vp.setCurrentItem(initialIndex, false)
            // Keeps every page alive off screen, so all images stay loaded, and memory use grows
            // with the list size.
            binding.vp.offscreenPageLimit = imageList.size
        }

    }

    override fun getLink(): String {
        return  ""
    }

    // Runs on a background thread (PageChangeHandler); keeps the selected image for sharing.
    fun downloadImage(imageUrl: String) {
        // Glide's submit().get() blocks the calling thread until the image decodes. Any failure,
        // such as an unreachable URL, leaves bitmap null instead of throwing.
        bitmap = try {
            Glide.with(applicationContext).asBitmap().load(imageUrl).submit().get()
        } catch (e: Exception) {
            null
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Request code 100 is the only one handled; an empty grantResults array counts as
            // denied and shows the toast.
            100 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bitmap?.let {
                    AppUtils.shareBitmap(
                        this,
                        it
                    )
                }
            } else {
                Toast.makeText(
                    this,
                    "Until you grant the permission, we cannot save the photo",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required child is looked up in turn, and missingId holds the one being checked, so
        // the exception names the first view that is absent.
        if (inflateLayout) {
            val view = layoutInflater.inflate(R.layout.activity_image_gallery, null, false)
            // 逐个查找必需的子View，缺失时抛出异常
            var missingId = R.id.image_title
            val imageTitle = ViewBindings.findChildViewById<View>(view, R.id.image_title)
            if (imageTitle != null) {
                val titleBar = TitleBarBinding.bind(imageTitle)
                missingId = R.id.rl_ad_view
                val rlAdView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_ad_view)
                if (rlAdView != null) {
                    missingId = R.id.tv_caption
                    val tvCaption = ViewBindings.findChildViewById<TextView>(view, R.id.tv_caption)
                    if (tvCaption != null) {
                        missingId = R.id.vp
                        val vp = ViewBindings.findChildViewById<ViewPageEx>(view, R.id.vp)
                        if (vp != null) {
                            binding = ActivityImageGalleryBinding(
                                view as LinearLayout,
                                titleBar,
                                rlAdView,
                                tvCaption,
                                vp
                            )

                            // setupViews runs only after binding is assigned and the content view
                            // is set, because it reads binding; the return skips the exception
                            // below.
                            setContentView(binding.root)
                            setupViews()
                            return
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the ad view; pause and resume below forward the matching lifecycle events to
        // it.
        adView?.destroy()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

}
