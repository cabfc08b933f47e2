/*
 * Shows magazine issues in a two-column grid under a full-width header, and starts previews, full
 * reads and downloads of them. The view model drives it. Its loading flag feeds the swipe spinner
 * and its list fills the adapter. Its refreshing flag shows or hides the subscribe panel and sets
 * adapter.active, which gates downloads, progress updates and the resume-time file check. Login,
 * logout, subscription and cache-clean events all call startRefresh. EventBus registration in
 * onViewCreated is paired with unregistering in onDestroyView.
 */
package com.tormevia.nmg.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shared.base.adapter.MagazineAdapter
import app.shared.base.util.DownloadManager
import app.shared.base.util.PageView
import com.tormevia.nmg.activity.MagazineDetailActivity
import com.tormevia.nmg.activity.SubscriptionActivity
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.MagazineViewModel
import d.d.a.a.c
import d.j.b.e.w.j0
import d.r.a.e_2
import d.r.a.i_2
import d.t.b.a.a
import hk.gotrip.mobileapp.R
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MagazinePage : Fragment(), MagazineAdapter.Listener, PageView {

  /**
   * Receives progress posts on the main thread, including the DOWNLOADING event that startDownload
   * posts itself, and does nothing while adapter.active is false.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onDownloadUpdate(event: NmgMessageEvent.DownloadUpdateEvent) {
    if (!adapter.active) return
    // Takes the first item with a matching downloadTaskId; -1 means none matched, and the range
    // check below turns that into a no-op.
    val i = adapter.items.indexOfFirst {
      it.data.downloadTaskId == event.taskId
    }
    if (i < 0 || i >= adapter.items.size) return
    val status = adapter.items[i].download
    // Identical repeated posts end here; otherwise the new state object replaces the item's and
    // adapter.d receives its index.
    if (status.state == event.state.state && status.progress == event.state.progress) return
    adapter.items[i].download = event.state
    adapter.d(i)
  }

  class ScrollCollapseListener(private val layout: MotionLayout) : RecyclerView.OnScrollListener() {
    /**
     * Calls N() on the subscribe layout once the user starts dragging, the same call onRefresh
     * makes before reloading.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
        layout.N()
      }
    }
  }

  // 用于处理列表头 view
  class HeaderSpanLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * With the two-span grid built in onViewCreated, position 0 fills a whole row and every later
     * item takes one column.
     */
    override fun getSpanSize(position: Int): Int {
      return if (position == 0) 2 else 1
    }
  }

  class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Position 0 gets bottom c.a(30f) and no side offsets. Odd positions get left c.a(30f) and
     * right c.a(6f). Even positions from 2 get the mirror image, and every position but 0 gets
     * bottom c.a(24f). The header fills row one, so positions 1 and 2 share the next row and the
     * larger value lands on each row's outer edges.
     */
    override fun getItemOffsets(
      outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
      (view.layoutParams as RecyclerView.LayoutParams).a()
      outRect.set(0, 0, 0, 0)
      val i = parent.K(view)
      val right: Int
      val left: Int
      val bottom: Int
      if (i == 0) {
        left = 0; right = 0
      }
      else if (i % 2 == 1) {
        left = c.a(30f); right = c.a(6f)
      } else {
        left = c.a(6f); right = c.a(30f)
      }
      if (i == 0) {
        bottom = c.a(30f)
      } else if (i == 0) {
        bottom = 0
      } else {
        bottom = c.a(24f)
      }
      outRect.set(left, 0, right, bottom)
    }
  }

  val adapter: MagazineAdapter = MagazineAdapter()
  private lateinit var viewModel: MagazineViewModel
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var recyclerView: RecyclerView

  @SuppressLint("CheckResult")
  override fun onDownloadClick(data: MagazineWrapper) {
    TrackingManager.instance.sendPageEvent("mag_download", null, this)
    // Only a true value leads to the storage permission request; false or an unset value opens
    // SubscriptionActivity instead.
    if (viewModel.refreshing.d() == true) {
      // subscribed
      val single = i_2(this).a(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
      )
      // Each permission result is handed to startDownload together with the clicked magazine.
      single.d(Consumer {
        startDownload(data, it)
      }, Functions.e, Functions.c, Functions.d_4)
    } else {
      val context = requireContext()
      SubscriptionActivity.start(context)
    }
  }

  private
  fun startDownload(data: MagazineWrapper, permission: e_2) {
    if (permission.b) {
      // download mag files
      val manager = DownloadManager.instance
      // The task is keyed by downloadTaskId, the same id that onDownloadUpdate and onResume use to
      // find the item and its file.
      val task = manager.DownloadTask(
        data.data.downloadTaskId, data.data.id
      )
      val state = manager.worker
      // start a new worker when there is none or the current one has its flag set
      if (state == null || state.running.get()) {
        val worker = manager.Worker()
        manager.worker = worker
        worker.start()
      }

      // The task goes to whichever worker is now stored, new or reused. The posted DOWNLOADING
      // state then updates the clicked item through onDownloadUpdate without waiting for the
      // worker.
      manager.worker?.append(task)
      val state1 = DownloadState()
      state1.state = DownloadState.State.DOWNLOADING
      EventBus.getDefault().post(
        NmgMessageEvent.DownloadUpdateEvent(
          data.data.downloadTaskId, state1
        )
      )
    }
  }

  /**
   * Opens the reader with OPEN_TYPE 2 and the download folder name, whereas openPreview sends
   * OPEN_TYPE 1 and no folder.
   */
  override fun openMagazine(data: MagazineWrapper) {
    val context = requireContext()
    val displayPhase = data.data.displayPhase
    val id = data.data.id
    val folderName = data.data.downloadTaskId
    val intent = Intent(context, MagazineDetailActivity::class.java)
    intent.putExtra("DATA_ISSUE_DISPLAY", displayPhase)
    intent.putExtra("DATA_ID", id)
    intent.putExtra("DATA_FOLDER_NAME", folderName)
    intent.putExtra("OPEN_TYPE", 2)
    context.startActivity(intent)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCleanCache(event: NmgMessageEvent.CacheClean) {
    viewModel.startRefresh()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.tab_magazine, container, false)
    recyclerView = view.findViewById(R.id.recyclerView)
    // for disable on etChanged animation
    recyclerView.setItemAnimator(null)

    swipeRefreshLayout = view.findViewById(R.id.mSwipeRefresh)

    val rl_back = view.findViewById<RelativeLayout>(R.id.rl_back)
    val rl_bookmark = view.findViewById<RelativeLayout>(R.id.rl_bookmark)
    val rl_share = view.findViewById<RelativeLayout>(R.id.rl_share)
    val tv_title = view.findViewById<TextView>(R.id.tv_title)
    rl_back.setVisibility(View.GONE)
    rl_bookmark.setVisibility(View.GONE)
    rl_share.setVisibility(View.GONE)
    tv_title.setText("週刊")

    tv_title.setTypeface(null, Typeface.BOLD)

    // Scoped to this fragment and set before onViewCreated attaches observers and calls
    // startRefresh on it.
    viewModel = ViewModelProvider(this).get(MagazineViewModel::class.java)
    return view
  }

  override fun onDestroyView() {
    // Undoes the registration from onViewCreated, so no event reaches handlers that touch views
    // already gone.
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLogin(event: NmgMessageEvent.LoginSuccess) {
    viewModel.startRefresh()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLogout(event: NmgMessageEvent.LoginOut) {
    viewModel.startRefresh()
  }

  override fun onResume() {
    super.onResume()
    // While the adapter is active, any DOWNLOADED item whose task file no longer exists drops back
    // to UNDOWNLOAD, and a_5.b() is called once after the loop.
    if (!adapter.active) return
    adapter.items.forEach {
      if (it.download.state != DownloadState.State.DOWNLOADED) return@forEach
      val file = DownloadManager.instance.getTaskFile(
        it.data.downloadTaskId
      )
      if (!file.exists()) {
        it.download.state = DownloadState.State.UNDOWNLOAD
      }
    }
    adapter.a_5.b()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSubscriptionSuccess(event: NmgMessageEvent.SubscriptionSuccessEvent) {
    viewModel.startRefresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    EventBus.getDefault().register(this)
    a.d(this) {
      a(Color.WHITE)
      c = true
    }
    val mLayoutManager = GridLayoutManager(requireContext(), 2)
    mLayoutManager.N = HeaderSpanLookup()


    val layout = view.findViewById<MotionLayout>(R.id.subscribe)
    val button = view.findViewById<View>(R.id.button)
    button.j0({
      onSubscribeClick(it)
    })
    recyclerView.g(ItemSpacingDecoration(), -1)
    recyclerView.setLayoutManager(mLayoutManager)
    adapter.listener = this
    recyclerView.setAdapter(adapter)
    // Finds the same R.id.subscribe view as layout; the scroll listener and the refresh handler
    // both call N() on it.
    val layout1 = view.findViewById<MotionLayout>(R.id.subscribe)
    recyclerView.h(ScrollCollapseListener(layout1))
    swipeRefreshLayout.setOnRefreshListener {
      onRefresh(layout1)
    }
    // The three view model values feed the spinner, the adapter data and the subscribe panel;
    // startRefresh below begins the first load.
    viewModel.loading.f(viewLifecycleOwner) {
      setRefreshingState(it)
    }
    viewModel.magazineList.f(viewLifecycleOwner) {
      onListLoaded(it)
    }
    viewModel.refreshing.f(viewLifecycleOwner) {
      onSubscribedChanged(layout, it)
    }
    viewModel.startRefresh()
  }

  override fun openPreview(data: MagazineWrapper) {
    TrackingManager.instance.sendPageEvent("mag_preview", null, this)
    val context = requireContext()
    val displayPhase = data.data.displayPhase
    val id = data.data.id
    val intent = Intent(context, MagazineDetailActivity::class.java)
    intent.putExtra("DATA_ISSUE_DISPLAY", displayPhase)
    intent.putExtra("DATA_ID", id)
    intent.putExtra("OPEN_TYPE", 1)
    context.startActivity(intent)
  }

  private fun onListLoaded(list: List<MagazineWrapper>) {
    adapter.setData(list)
  }

  /**
   * The spinner started by the swipe turns off through setRefreshingState once the view model's
   * loading value is false.
   */
  private fun onRefresh(layout: MotionLayout) {
    layout.N()
    TrackingManager.instance.sendPageEvent("page_refresh", null, this)
    viewModel.startRefresh()
  }

  private fun onSubscribeClick(view: View) {
    TrackingManager.instance.sendPageEvent("mag_subscribe", null, this)
    val context = requireContext()
    SubscriptionActivity.start(context)
  }

  private fun onSubscribedChanged(layout: MotionLayout, refreshing: Boolean) {
    // 显示订阅窗
    layout.setVisibility(if (refreshing) View.GONE else View.VISIBLE)
    adapter.active = refreshing
    adapter.a_5.b()
  }

  private fun setRefreshingState(refreshing: Boolean) {
    swipeRefreshLayout.setRefreshing(refreshing)
  }

  override fun getRoutePath(): String {
    return "/emagazine"
  }

  override fun getPageName(): String {
    return ""
  }
}
