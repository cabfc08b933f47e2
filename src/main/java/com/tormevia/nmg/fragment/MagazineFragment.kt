/*
 * Shows magazines in a two-column grid fed by MagazineViewModel's LiveData, and tracks each
 * magazine's download state. onCreateView must run first, because it fills the lateinit views and
 * vModel that onViewCreated, onResume and the event handlers read. The fragment subscribes to
 * EventBus from onViewCreated to onDestroyView. Login, logout, subscription and cache-clean events
 * each trigger a forced refresh. Download progress events patch single rows in place while the
 * adapter is in download mode.
 */
package com.tormevia.nmg.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.activity.openMagazineDetailWithFolder
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.viewmodel.MagazineViewModel
import hk.gotrip.mobileapp.R
import app.adapter.MagazineAdapter
import app.article.NewsArticleProvider
import com.chad.library.adapter.base.provider.BaseItemProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rl.TabMagazineBinding

class MagazineFragment : Fragment(), ShareableItem {

    lateinit var binding: TabMagazineBinding

    /**
     * Set true at the end of onCreateView and never reset. It keeps setUserVisibleHint from
     * touching vModel before that lateinit field is assigned.
     */
    var viewCreated = false
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var vModel: MagazineViewModel

    /**
     * The adapter is created with the fragment, not the view. It outlives view recreation, and the
     * items observer replaces its data each time.
     */
    val listAdapter = MagazineAdapter().apply {
        addItemProvider(NewsArticleProvider(12) as BaseItemProvider<MagazineWrapper>)
        addItemProvider(NewsArticleProvider(13) as BaseItemProvider<MagazineWrapper>)
    }

    //分享
    override fun getLink(): String {
        return ""
    }

    override fun getScreenPath(): String {
        return "/emagazine"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means layout params from the container are not applied to
        // root.
        val root = (layoutInflater.inflate(R.layout.tab_magazine, null, false) as ConstraintLayout)

        binding = TabMagazineBinding.bind(root).also {
            recyclerView = root.findViewById(R.id.recyclerView)
            // With no item animator, the frequent notifyItemChanged calls from download progress
            // redraw rows without a change animation.
            recyclerView.itemAnimator = null
            swipeRefreshLayout = root.findViewById(R.id.mSwipeRefresh)

            val backButton = root.findViewById<RelativeLayout>(R.id.rl_back)
            backButton.visibility = View.VISIBLE

            val bookmark = root.findViewById<RelativeLayout>(R.id.rl_bookmark)
            bookmark.visibility = View.GONE
            val share = root.findViewById<RelativeLayout>(R.id.rl_share)
            share.visibility = View.GONE

            val title = root.findViewById<TextView>(R.id.tv_title)
            title.text = "電子週刊"
            title.setTypeface(null, Typeface.BOLD)

            // The view model is scoped to this fragment, so it survives view recreation along with
            // its LiveData.
            vModel =
                ViewModelProvider(this).get(MagazineViewModel::class)


        }
        viewCreated = true
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here pairs with unregistering in onDestroyView. EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay balanced across view
        // recreation.
        EventBus.getDefault().register(this)

        // Handle back button event
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })

        binding.header.backButton.setOnClickListener {
            activity?.finish()
        }

        // Every position returns span 1, so each item fills one of the two columns.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
        recyclerView.addItemDecoration(SpacingItemDecoration(4))
        listAdapter.fragment = this
        recyclerView.adapter = listAdapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        swipeRefreshLayout.setOnRefreshListener { vModel.startRefresh(true) }
        // A null value would throw at the !!. The spinner is only written when its state differs
        // from the LiveData value.
        vModel.isRefreshing.observe(viewLifecycleOwner, {
            if (swipeRefreshLayout.isRefreshing != it!!) {
                swipeRefreshLayout.isRefreshing = it
            }
        })
        vModel.items.observe(viewLifecycleOwner, {
            listAdapter.setData(it)
        })
        vModel.emptyVisible.observe(viewLifecycleOwner, { _ ->
        })
        // Runs on every view creation, so each new view starts with a forced load.
        vModel.startRefresh(true)
    }

    override fun onResume() {
        super.onResume()
        // The refresh on resume happens only in the edigest app.
        if (AppUtils.isEdigestApp()) {
            vModel.startRefresh(true)
        }

        if (listAdapter.downloadMode) {
            // A magazine marked DOWNLOADED whose file no longer exists is reset to UNDOWNLOAD, and
            // then every row is redrawn. getInstance() returning null would throw here.
            listAdapter.data.forEach { magazine ->
                if (magazine.download.state == DownloadState.State.DOWNLOADED && !MagazineDownloader.getInstance()!!
                        .getMagazineFile(magazine.data.downloadTaskId).exists()
                ) {
                    magazine.download.state = DownloadState.State.UNDOWNLOAD
                }
            }
            listAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCleanCache(e: NmgMessageEvent.CacheClean) {
        vModel.startRefresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadUpdate(e: NmgMessageEvent.DownloadUpdateEvent) {
        if (!listAdapter.downloadMode) {
            return
        }
        // indexOfFirst returns -1 when no magazine has the event's taskId. The range check below
        // then drops the event.
        val updateId = listAdapter.data.indexOfFirst { magazine ->
            magazine.data.downloadTaskId == e.taskId
        }
        if (updateId in 0 until listAdapter.data.size) {
            // An update with the same state and progress as the stored one is ignored, to avoid a
            // redundant redraw. For example, a second 40% update for the same task is skipped.
            if (listAdapter.data[updateId].download.state == e.state.state
                && listAdapter.data[updateId].download.progress == e.state.progress
            ) {
                return
            }
            // The row's download object is replaced with the event's state, and only that row is
            // redrawn.
            listAdapter.data[updateId].download = e.state
            listAdapter.notifyItemChanged(updateId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(e: NmgMessageEvent.LoginSuccess) {
        vModel.startRefresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(e: NmgMessageEvent.LoginOut) {
        // Running downloads are stopped before the refresh, when getInstance() or its
        // downloadManager is null the call is skipped.
        MagazineDownloader.getInstance()?.downloadManager?.stopAll()
        vModel.startRefresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaceSubscribeSuccess(event: NmgMessageEvent.MediaceSubscribeSuccess) {
        vModel.startRefresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionSuccess(event: NmgMessageEvent.SubscriptionSuccessEvent) {
        vModel.startRefresh(true)
    }

    fun openMagazineDetail(data: MagazineWrapper) {
        openMagazineDetailWithFolder(requireContext(), data.data.displayPhase, data.data.id, data.data.downloadTaskId)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes only once the view exists, the tab is visible and this is the edigest app.
        // This is the only caller here that passes false to startRefresh.
        if (viewCreated && isVisibleToUser && AppUtils.isEdigestApp()) {
            //user can see this tab
            vModel.startRefresh(false)
        }


    }

    override fun onDestroyView() {
        // Unregistering before super keeps the subscriber from receiving events once its view is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
