/*
 * Shows one magazine issue as pages in a ViewPager2, loaded through MagazineDetailViewModel from
 * the DATA_ID extra. The OPEN_TYPE extra picks the mode: 1, also the default, is a preview with a
 * subscribe button. Mode 2 shows the catalogue button and a links panel, and tracks page changes
 * for the links. EventBus events, registered in onCreate, let other screens jump to a page or
 * close this one after a subscription succeeds. Taps that reach the activity hide the links panel.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lihang.ShadowLayout
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.ViewPagerTagPageListener
import com.tormevia.nmg.viewmodel.MagazineDetailViewModel

import hk.gotrip.mobileapp.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MagazineDetailActivity : BaseViewModelActivity<MagazineDetailViewModel>() {

    /**
     * preview starts true and is set from OPEN_TYPE only in setupViews, so calls made before that
     * report the preview path.
     */
    override fun getScreenPath(): String = if (preview) "/emag_preview_emag" else "/emag_view_emag"

    override fun getLayoutId(): Int = R.layout.activity_magazine_detail

    lateinit var viewPager: ViewPager2

    var folderName = ""
    var preview = true  // 是否預覽

    override fun setupListeners() {
        // A missing DATA_ID is passed on to the view model as -1.
        viewModel.loadDetail(intent.getIntExtra("DATA_ID", -1))
    }

    override fun setupViews() {
        //從intent中獲取folder_name
        folderName = intent.getStringExtra("DATA_FOLDER_NAME") ?: "!@#$%"
        val backButton = findViewById<View>(R.id.back)
        backButton.setClickListenerWithExtras(
            MagazineDetailClickHandler(this, 0),
            createBackBundle()
        )
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("DATA_ISSUE_DISPLAY")

        val progressBar = findViewById<ProgressBar>(R.id.loading)
        viewModel.isLoading.observe(this) {
            progressBar.isVisible = it
        }

        viewPager = findViewById(R.id.viewpager)

        // 设置viewpager的预加载数
        viewPager.offscreenPageLimit = 3

        val adapter = MagazineImageAdapter(this)
        viewPager.adapter = adapter

        // Any value other than 1 or 2 leaves preview false, still shows the subscribe button, and
        // skips the links setup.
        val openType = intent.getIntExtra("OPEN_TYPE", 1);
        preview =
            openType == 1

        // Each new detail value is resubmitted to the adapter, together with whether OPEN_TYPE is
        // 2.
        viewModel.detail.observe(this) { value ->
            adapter.submitData(value, openType == 2)
        }

        val subscribeBtn = findViewById<Button>(R.id.subscribeBtn)
        val catalogueBtn = findViewById<TextView>(R.id.catalogue)
        val linkBtn = findViewById<ImageView>(R.id.links)

        if (openType == 2) {
            // 顯示目錄按鈕，隱藏訂閱按鈕
            subscribeBtn.visibility = View.GONE
            catalogueBtn.visibility = View.VISIBLE
        } else {
            // 顯示訂閱按鈕，隱藏目錄按鈕
            subscribeBtn.visibility = View.VISIBLE
            catalogueBtn.visibility = View.GONE
        }
        // The subscribe handler is attached in every mode, even when the button is hidden.
        subscribeBtn.setClickListenerWithExtras(
            MagazineDetailClickHandler(this, 1),
            null
        )

        if (openType == 2) {

            // 设置连接 RecyclerView
            val linkRecyclerView = findViewById<RecyclerView>(R.id.linkRecyclerView)
            linkRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            linkRecyclerView.adapter = MagazineLinkAdapter(this)
            
            linkBtn.setClickListenerWithExtras(MagazineDetailClickHandler(this, 4), null)

            // 目錄列表點擊事件
            catalogueBtn.setClickListenerWithExtras(
                MagazineDetailClickHandler(this, 2),
                null
            )

            findViewById<ConstraintLayout>(R.id.root).setOnClickListener(
                MagazineDetailClickHandler(this, 3)
            )

            // The page callback receives the link button and list so it can update them as pages
            // change; it is registered only when OPEN_TYPE is 2.
            val pageCallback = MagazineDetailPageCallback(this, linkBtn, linkRecyclerView)
            val pageListener = ViewPagerTagPageListener(pageCallback, null)
            viewPager.registerOnPageChangeCallback(pageListener)

        }

    }

    override fun getLink(): String = ""

    override fun getViewModelClass(): Class<MagazineDetailViewModel> =
        MagazineDetailViewModel::class.java

    fun hideLinksPanel() {
        val linkBox = findViewById<ShadowLayout>(R.id.linksPanel)
        // findViewById returns null if the layout lacks linksPanel; the panel is changed only when
        // it is currently visible.
        if (linkBox != null && linkBox.visibility == View.VISIBLE) {
            linkBox.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers after super.onCreate, and onDestroy unregisters before its super call, so each
        // registration is matched by one unregistration.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelected(event: NmgMessageEvent.CatalogueSelectEvent) {
        // setCurrentItem without a smooth flag animates the jump to page position event.index.
        viewPager.setCurrentItem(event.index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionSuccess(event: NmgMessageEvent.SubscriptionSuccessEvent) {
        // Any subscription success event finishes this activity; no field of the event is checked.
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // 点击空白区域时隐藏链接面板
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only touches that no child view consumes reach here; the panel is hidden before the
        // default handling runs.
        hideLinksPanel()
        return super.onTouchEvent(event)
    }
}
