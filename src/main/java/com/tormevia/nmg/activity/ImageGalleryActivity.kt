package com.tormevia.nmg.activity

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.motion.widget.ActivityItrialEventDetailBinding
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.widget.CrashFixedViewPager

import app.adapter.ImageGalleryAdapter
import databinding.LoginSheetBinding
import hk.gotrip.mobileapp.R
import util.ViewPoster

/**
 * Full-screen image pager with a sticky banner ad; the image list, captions and start image all
 * come from intent extras.
 */
class ImageGalleryActivity : BaseActivity() {
    val tag = "ImageGalleryActivity"
    val inflateLayout = true
    override fun getLayoutId(): Int {
        return R.layout.activity_image_gallery
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun shouldSetContentView(): Boolean = inflateLayout

    lateinit var binding: ActivityItrialEventDetailBinding

    var imageList: List<String> = listOf()
    var captions: HashMap<String, String>? = null

    var adView: AdManagerAdView? = null
    var bitmap: Bitmap? = null

    override fun setupListeners() {
    }

    override fun setupViews() {
        // 定义 AdView，添加广告
        adView = AdManagerAdView(this).apply {
            adUnitId = getString(R.string.ad_unit_id_album_top_sticky)
        }
        adView?.setAdSizes(AdSize(320, 50))

        // Create an ad request.
        val builder = AdTargetingUtils.createRequestBuilder()
        // Extract categoryId from intent extras
        val categoryId = intent.getStringExtra("categoryId")
        if (!categoryId.isNullOrEmpty()) {
            // Category targeting is added only when the extra is present and non-empty, so
            // requests without it carry no "category" key.
            builder.addCustomTargeting(
                "category",
                intent.getStringExtra("categoryId") ?: ""
            )
        }
        val adManagerAdRequest = builder.build()

        // 加载横幅广告
        AdRequestHelper.loadBannerAd(adManagerAdRequest, resources.getString(R.string.prebid_adunit_album_banner),320, 50, callback = object : AdRequestHelper.AdRequestCallback {
            override fun onRequestComplete(result: Boolean) {
                if (result) {
                    // The ad is loaded only after the prebid banner request reports success;
                    // adView is assigned above, before this callback is created.
                    adView!!.loadAd(adManagerAdRequest)
                }
            }
        })

        // 添加广告view到页面
        binding.rlAdView.addView(adView)


        val initialImageUrl = intent.getStringExtra("from_img_url")
        val imageUrls = intent.getStringArrayListExtra("DATA_IMAGE_LIST") ?: listOf()
        // A missing caption extra becomes an empty map, so captions is non-null from here on.
        captions = intent.getSerializableExtra("DATA_IMAGE_CAPTION") as HashMap<String, String>? ?: hashMapOf()
        var initialIndex = 0
        initialImageUrl?.let {
            // indexOf gives -1 when the start URL is not in the list, e.g. "b" in ["a", "c"].
            initialIndex = imageUrls.indexOf(it)
        }

        // Any miss falls back to the first image.
        if (initialIndex < 0) {
            initialIndex = 0
        }

        // 复制为新的列表
        val galleryList = ArrayList<String>()
        imageUrls.forEachIndexed { _, value ->
            galleryList.add(value)
        }
        imageList = galleryList

        CommonUtils.setOnClickListener(
            binding.titleBar.rlBack,
            ImageGalleryClickHandler(this, 0),
            CommonUtils.createBackBundle()
        )
        CommonUtils.setOnClickListener(
            binding.titleBar.rlShare,
            ImageGalleryClickHandler(this, 1),
            null
        )

        // 设置ViewPager显示的对应文字View
        val pageListener = PageChangeHandler(this, 1);

        binding.vp.addOnPageChangeListener(pageListener)

        val adapter = ImageGalleryAdapter(
            imageList,
            intent.getStringExtra("categoryId")
        )

        binding.vp.adapter = adapter

        // The listener is called directly because setCurrentItem reports no selection when the
        // target is already the current page, as with index 0.
        ViewPoster.postDelayed(this@ImageGalleryActivity, 100) {
            pageListener.onPageSelected(initialIndex)

            binding.vp.setCurrentItem(initialIndex, false)
            // Every page is kept alive; with an empty list ViewPager raises a limit below 1 to 1.
            binding.vp.offscreenPageLimit = imageList.size
        }

    }

    override fun getLink(): String {
        return  ""
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Request code 100: on grant, share the bitmap held in the field; if it is null
            // nothing happens.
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
        if (inflateLayout) {
            val view = layoutInflater.inflate(R.layout.activity_image_gallery, null, false)
            // 逐个查找必需的子View，缺失时抛出异常
            var missingId = R.id.image_title
            val imageTitle = ViewBindings.findChildViewById<View>(view, R.id.image_title)
            if (imageTitle != null) {
                val titleBar = LoginSheetBinding.bind(imageTitle)
                missingId = R.id.rl_ad_view
                val rlAdView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_ad_view)
                if (rlAdView != null) {
                    missingId = R.id.tv_caption
                    val tvCaption = ViewBindings.findChildViewById<TextView>(view, R.id.tv_caption)
                    if (tvCaption != null) {
                        missingId = R.id.vp
                        val vp = ViewBindings.findChildViewById<CrashFixedViewPager>(view, R.id.vp)
                        if (vp != null) {
                            binding = ActivityItrialEventDetailBinding(
                                view as LinearLayout,
                                titleBar,
                                rlAdView,
                                tvCaption,
                                vp,
                                18
                            )

                            setContentView(binding.root)
                            setupViews()
                            // Returning here skips the throw; reaching it means one lookup failed.
                            return
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // For example, "Missing required view with ID: <package>:id/vp".
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad view follows the activity lifecycle: paused, resumed and destroyed with it.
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
