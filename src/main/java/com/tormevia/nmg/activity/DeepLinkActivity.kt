/*
 * Turns an incoming share link into the right detail screen. onCreate inflates the layout by hand,
 * checks that each required view is present and builds the binding, then runs setupViews and
 * getData. getData reads the share id, push flag and fallback URL from the launching intent and
 * fetches the item through the repository inside the view model's UI coroutine. It then sends
 * video items to VideosDetailActivity and every other item to NewsDetailActivity before finishing
 * itself. The fallback URL held in backedUrl also decides how onErrorCode reports an error and
 * what the loading and state-retention hooks return.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import hk.gotrip.mobileapp.databinding.ActivityDeepLinkBinding
import hk.gotrip.mobileapp.databinding.TitleBarBinding
import com.tormevia.nmg.model.defaultWidgetsString
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.widget.CustomButton
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeepLinkActivity : BaseViewModelActivity<BaseViewModel>() {
    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * Gates both shouldSetContentView and the manual inflation in onCreate, and is fixed at true.
     */
    val bindingEnabled = true

    override fun shouldSetContentView() = bindingEnabled

    override fun getLayoutId(): Int = R.layout.activity_deep_link

    override fun getScreenPath(): String = ""

    override fun getLink(): String = ""

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    lateinit var binding: ActivityDeepLinkBinding

    val repository = RepositoryImp()
    /**
     * Fallback URL from the intent, read again on every getData call; when it is non-null,
     * onErrorCode opens it externally instead of showing the no-network panel.
     */
    var backedUrl: String? = null
    /**
     * Becomes true when the intent lacks the extra, and is passed on to whichever detail screen is
     * opened.
     */
    var fromPush: Boolean = true

    override fun setupViews() {
        binding.detailTitle.rlShare.visibility = View.GONE

        binding.detailTitle.rlBack.setClickListenerWithExtras(
            { finish() },
            null,
        )
        // Retry reads the intent again and repeats the whole fetch and routing.
        binding.btnRetry.setClickListenerWithExtras({ getData() }, null)
    }

    override fun setupListeners() {
        getData()
    }

    /**
     * With a fallback URL the error leads to that URL and this screen closes; otherwise the
     * no-network panel stays up for a retry.
     */
    override fun onErrorCode(code: String) {
        if (backedUrl != null) {
            openExternalUrl(this, backedUrl!!)
            Log.d("DeepLink", "backedURL: $backedUrl")
            finish()
        } else {
            binding.rlNoNet.visibility = View.VISIBLE
        }
    }

    /**
     * The shared loading indicator is only wanted when there is no fallback URL to redirect to.
     */
    override fun shouldShowLoading(): Boolean = backedUrl == null

    override fun shouldRetainState(): Boolean = backedUrl != null

    override fun onReady() {
        binding.rlNoNet.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
    }

    private fun getData() {
        // A missing id becomes an empty string, which is still sent to the repository.
        val shareId = intent.getStringExtra("detail_share_id") ?: ""
        fromPush = intent.getBooleanExtra("detail_from_push", true)
        backedUrl = intent.getStringExtra("detail_backed_url")
        binding.loading.visibility = View.VISIBLE

        viewModel.launchUI {
            // Everything from the first '#' onward is dropped for the lookup, so 'abc#x' is
            // fetched as 'abc'; the news branch below still receives the full shareId.
            val semantic = shareId.indexOf("#")
            val realShareId = if (semantic != -1) shareId.substring(0, semantic) else shareId
            val result = repository.getDetail(realShareId, defaultWidgetsString())
            val error = result.error
            // Any error stops here and leaves the activity open. Only the one listed code shows
            // the server message and closes the screen after 500 ms, in a child coroutine so the
            // toast is shown first.
            if (error != null) {
                when (error.code) {
                    "00505003" -> {
                        Toast.makeText(this@DeepLinkActivity, error.message, Toast.LENGTH_LONG).show()
                        launch { delay(500L); finish() }
                    }
                }
                binding.loading.visibility = View.GONE
                return@launchUI
            }
            when (result.item_type) {
                "video" -> {
                    val item = result.getVideoData()
                    val id = item.id
                    val title = item.title
                    val list = arrayListOf(item)
                    val fromPush = this@DeepLinkActivity.fromPush
                    val backedUrl = this@DeepLinkActivity.backedUrl

                    val cm =
                        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                    val activeNetwork: NetworkInfo? =
                        (cm as ConnectivityManager).activeNetworkInfo
                    // Counts as connected only when an active network exists and reports itself
                    // available. Without one, a toast is shown and no screen is opened, yet the
                    // activity still finishes below.
                    val isConnected: Boolean =
                        activeNetwork?.isAvailable == true
                    if (isConnected) {
                        val intent = Intent(this@DeepLinkActivity, VideosDetailActivity::class.java)
                        intent.putExtra("detail_id", id)
                        intent.putExtra("detail_title", title)
                        intent.putParcelableArrayListExtra("video_data", ArrayList(list))
                        intent.putExtra("detail_from_push", fromPush)
                        // The extra is left out entirely when there is no fallback URL.
                        if (backedUrl != null) {
                            intent.putExtra("detail_backed_url", backedUrl)
                        }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@DeepLinkActivity, "尚未連接網絡", Toast.LENGTH_LONG).show()
                    }
                }
                else -> {
                    com.tormevia.nmg.activity.newsdetail.NewsDetailActivity.openNewsDetail(
                        this@DeepLinkActivity,
                        shareId,
                        fromPush,
                        backedUrl,
                    )
                }
            }
            // Reached after both branches; finishing with no transition animation makes the
            // hand-off to the detail screen look direct.
            binding.loading.visibility = View.GONE
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bindingEnabled) {
            // Inflated with a null parent, so the root is the layout's own top view, which the
            // RelativeLayout cast below relies on.
            val inflate = layoutInflater.inflate(R.layout.activity_deep_link, null, false)
            // id is updated before each lookup, so the exception at the end names the first view
            // that was missing.
            var id = R.id.btn_retry
            val btnRetry = inflate.findViewById<CustomButton>(id)
            if (btnRetry != null) {
                id = R.id.detail_title
                val detailTitle = inflate.findViewById<View>(id)
                if (detailTitle != null) {
                    val containerDetailTitleBinding = TitleBarBinding.bind(detailTitle)
                    id = R.id.iv_nowifi
                    val ivNowifi = inflate.findViewById<ImageView>(id)
                    if (ivNowifi != null) {
                        id = R.id.loading
                        val loading = inflate.findViewById<ProgressBar>(id)
                        if (loading != null) {
                            id = R.id.rl_no_net
                            val rlNoNet = inflate.findViewById<RelativeLayout>(id)
                            if (rlNoNet != null) {
                                val relativeLayout = inflate as RelativeLayout
                                binding = ActivityDeepLinkBinding(
                                    relativeLayout,
                                    btnRetry,
                                    containerDetailTitleBinding,
                                    loading,
                                    rlNoNet,
                                )
                                setContentView(relativeLayout)
                                setupViews()
                                getData()
                                return
                            }
                        }
                    }
                }
            }
            // Only reached when a lookup returns null.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.resources.getResourceName(id),
                )
            )
        }
    }
}
