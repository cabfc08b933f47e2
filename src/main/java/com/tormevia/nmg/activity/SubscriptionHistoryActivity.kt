package com.tormevia.nmg.activity

import app.adapter.HistoryAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.calls.CommonUtils
import com.tormevia.nmg.viewmodel.SubsHistoryViewModel
import com.tormevia.nmg.widget.LoadingFooter
import com.tormevia.nmg.NmgApplication
import hk.gotrip.mobileapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.article.NewsArticleProvider

/**
 * History list that refreshes whenever a SubscriptionSuccessEvent arrives, so a purchase made on
 * another screen shows up without manual reload.
 */
class SubscriptionHistoryActivity : BaseActivity() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    // View model
    lateinit var viewModel: SubsHistoryViewModel
    val mViewModel: SubsHistoryViewModel get() = viewModel

    // Adapter for the history list
    val adapter = HistoryAdapter().apply {
        // Each provider handles one item type code; a type code with no registered provider has no
        // view to render.
        addItemProvider(NewsArticleProvider(23))
        addItemProvider(NewsArticleProvider(24))
        addItemProvider(NewsArticleProvider(25))
    }

    // RecyclerView
    lateinit var recyclerView: RecyclerView

    // Empty view
    lateinit var emptyView: LinearLayout

    /**
     * Initialize views and set up listeners for the activity.
     */
    override fun setupViews() {
        // Initialize view model
        viewModel = ViewModelProvider(this).get(SubsHistoryViewModel::class)

        // Set up subscribe button click listener
        CommonUtils.setOnClickListenerWithExtras(findViewById<View>(R.id.subscribeBtn),
            SubscriptionHistoryClickListener(this, DEFAULT_PAGE), null)

        // Set up toolbar title
        findViewById<TextView>(R.id.tv_title).apply {
            text = "週刊訂閱"
            // Set toolbar title to bold
            setTypeface(null, Typeface.BOLD)
        }

        // Hide the share button
        findViewById<View>(R.id.rl_share).visibility = View.GONE

        // Set up back button click listener
        CommonUtils.setOnClickListenerWithExtras(findViewById<View>(R.id.rl_back),
            SubscriptionHistoryClickListener(this, 1),
            CommonUtils.createBackBundle())

        // Set up swipe refresh listener
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)
        // The swipe-refresh listener is only wired here; the refresh indicator itself is driven by
        // the loading LiveData below.
        swipeRefresh.setOnRefreshListener(ActivityInsetsListener(this))

        // Initialize RecyclerView
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        emptyView = findViewById<LinearLayout>(R.id.emptyView)
        // Vertical, non-reversed layout so the newest item order from the adapter is kept top to
        // bottom.
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(SubscriptionHistoryScrollListener(this))

        // Observe the data LiveData
        viewModel.data.observe(this, ObserverAdapter(SubscriptionRefreshCallback(swipeRefresh, this, 2), 4))

        // Observe the loading LiveData
        viewModel.loading.observe(this, ObserverAdapter(SubscriptionRefreshCallback(swipeRefresh, this, 0), 4))

        // Observe the error LiveData
        val footer = LoadingFooter(this, null)
        // The footer is created here but never added to the list; it is only passed to the error
        // handler.
        viewModel.error.observe(this, ObserverAdapter(SubscriptionRefreshCallback(swipeRefresh, this, 3, footer), 4))

        // Observe the transaction status, if there is a transaction view model
        NmgApplication.getInstance().billingLifecycle?.let {
            // Only observed when AppContainer holds a transaction view model; otherwise
            // transaction status changes do not refresh this screen.
            it.status.observe(this, ObserverAdapter(SubscriptionRefreshCallback(swipeRefresh, this, 1), 4))
        }
    }

    /**
     * This method loads data from the ViewModel.
     */
    override fun setupListeners() {
        // Called on start; the same refresh also runs on each subscription success event.
        viewModel.refresh()
    }

    /**
     * This method gets the screen name of the activity.
     *
     * @return The screen name.
     */
    override fun getLink(): String {
        return ""
    }

    /**
     * This method gets the route path of the activity.
     *
     * @return The route path.
     */
    override fun getScreenPath(): String {
        return "/emag_subscription_history"
    }

    /**
     * This method gets the layout ID of the activity.
     *
     * @return The layout ID.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_subscription_history
    }

    /**
     * This method is called when the activity is created.
     * It registers the activity to the EventBus system.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events are still handled while
        // the activity is in the background.
        EventBus.getDefault().register(this)
    }

    /**
     * This method is called when the activity is destroyed.
     * It unregisters the activity from the EventBus system.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * This method is called when the subscription is successful.
     * It refreshes the view model data.
     *
     * @param event The subscription success event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionSuccess(event: NmgMessageEvent.SubscriptionSuccessEvent) {
        viewModel.refresh()
    }

}
