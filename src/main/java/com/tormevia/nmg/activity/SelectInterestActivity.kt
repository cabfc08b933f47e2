/*
 * Shows a grid of interest categories read from a cached JSON list, collects the user's picks
 * through EventBus events, and on confirm sends them to the server before opening MainActivity.
 * onCreate must inflate the binding before setupViews and setupListeners, because both write to
 * it. setupViews also registers this activity with EventBus, and onDestroy unregisters it. The two
 * subscriber methods keep the selected ids and names in insertion-ordered sets. onResume switches
 * between the submit button and a notification prompt, depending on whether notifications are
 * enabled.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.utils.TrackingManager
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.tormevia.nmg.activity.dialog.PushReminderDialog
import com.tormevia.nmg.model.CategoriesWithBubblesData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.calls.CommonUtils
import com.tormevia.nmg.utils.exception.LoadHomeCategoriesException
import com.tormevia.nmg.viewmodel.BaseViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.internal.ActivitySelectinterestBinding
import hk.gotrip.mobileapp.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectInterestActivity : BaseViewModelActivity<BaseViewModel>(),
    View.OnClickListener {
    companion object {
        private const val PAGE_INDEX = 0
    }

    /**
     * When true, onCreate inflates the view binding and runs setup; shouldSetContentView returns
     * the same value.
     */
    val useViewBinding: Boolean = true

    override fun shouldSetContentView() = useViewBinding
    private lateinit var binding: ActivitySelectinterestBinding
    /**
     * Lazy, so the preferences object is only built on first access, which happens from onCreate
     * onward.
     */
    private val sessionStoreLazy = lazy { AppPreferences(this@SelectInterestActivity) }
    /**
     * Filled only from the cached category JSON; if there is no cache, the grid gets an empty
     * list.
     */
    private val categoryItems: ArrayList<Any> = arrayListOf()
    /**
     * Linked sets drop duplicate picks and keep pick order; ids 3 then 7 are later sent as "3,7".
     */
    private val selectedIds = linkedSetOf<String>()
    private val selectedNames = linkedSetOf<String>()
    private val repository = RepositoryImp()
    override fun getScreenPath(): String {
        return "/interest"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_selectinterest
    }

    override fun setupListeners() {
        val cache = sessionStoreLazy.value.categoryJsons
        // A null or empty cache skips parsing entirely.
        if (cache?.isNotEmpty() == true) {
            // Gson needs this type token to rebuild a generic List, since a plain class literal
            // loses the element type.
            val element = CategoryListType().type
            val categories =
                Gson().fromJson<List<CategoriesWithBubblesData>>(cache, element)
            categoryItems.addAll(categories)
        }
        val adapter = InterestAdapter(
            categoryItems
        )

        binding.gridInterestContent.adapter = adapter
    }

    override fun setupViews() {
        binding.interestTitle.title.text = "選擇興趣"
        binding.interestTitle.titleContainer.visibility = View.GONE
        binding.interestTitle.headerContainer.visibility = View.GONE
        CommonUtils.setClickListener(binding.btnSubmit, this, null)
        CommonUtils.setClickListener(binding.tvContinue, this, null)
        CommonUtils.setClickListener(binding.llTurnOnNotification, this, null)
        // Must run before any grid item can post AddInterest or PlusInterest, or those picks are
        // lost.
        EventBus.getDefault().register(this)
        val bgDrawable = ContextCompat.getDrawable(this,R.drawable.interest_seletct_btn_round)

        binding.openLayout.background = bgDrawable
    }

    override fun getLink(): String {
        return ""
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both buttons run the same submit flow; which one is visible is chosen in onResume.
            R.id.btn_submit, R.id.tv_continue -> {
                TrackingManager.instance.sendPageEvent("interest_select_confirm_btn_click", null, this)
                    val cm =
                        applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netWorkInfo = cm.activeNetworkInfo
                    // Without an available network the request is not attempted and only a toast
                    // is shown.
                    if (netWorkInfo != null && netWorkInfo.isAvailable) {
                        // A visible progress bar means a submit is already running, so repeat taps
                        // are ignored.
                        if (binding.progressLoading.isShown) return
                        if (selectedIds.isNotEmpty()) {
                            // Once the request returns, the coroutine always opens MainActivity
                            // and finishes, even when status is false; the cache refresh happens
                            // only on success.
                            viewModel.launchUI {
                                binding.progressLoading.visibility = View.VISIBLE
                                val response: StatusResult = repository.addUserOptions(
                                    NmgApplication.getInstance().userId,
                                    selectedIds.joinToString(",")
                                )
                                if (response.status) {
                                    // The flag is stored only after the server accepts the picks.
                                    sessionStoreLazy.value.hasSelecteInterestFlag = true
                                    repository.getCategoriesWithBubbles().also {
                                        it.data?.let { categories ->
                                            if (categories.isNotEmpty()) {
                                                // The cache and timestamp are only overwritten when
                                                // a non-empty list comes back, so an empty reply
                                                // keeps the older cache.
                                                sessionStoreLazy.value.categoryJsons =
                                                    Gson().toJson(it.data)
                                                sessionStoreLazy.value.latestCategoryCacheTimestamp =
                                                    System.currentTimeMillis()
                                            }
                                        }
                                        it.error?.let { error ->
                                            if (!error.code.isNullOrEmpty() || !error.message.isNullOrEmpty()) {
                                                FirebaseCrashlytics.getInstance()
                                                    .recordException(LoadHomeCategoriesException("code: ${error.code} + \n ${error.message}"))

                                                FirebaseCrashlytics.getInstance()
                                                    .sendUnsentReports()
                                            }
                                        }
                                    }
                                }
                                startActivity(
                                    Intent(
                                        this@SelectInterestActivity,
                                        MainActivity::class.java
                                    )
                                )
                                binding.progressLoading.visibility = View.GONE
                                this@SelectInterestActivity.finish()
                            }
                            // This tracking runs right after the coroutine is launched, without
                            // waiting for the server reply; names are comma-joined, so picks A
                            // then B give "A,B".
                            val s = selectedNames.toTypedArray()
                            val sb = StringBuilder()
                            sb.append("")
                            var first = true
                            s.forEach {
                                if (!first) {
                                    sb.append(",")
                                }
                                first = false

                                sb.append(it)
                            }
                            sb.append("")
                            val bundle = Bundle()
                            bundle.putString("chosen_interest", sb.toString())
                            TrackingManager.instance.logEvent("interest_select", bundle)
                        } else {
                            // Shown when nothing is selected; no request is made.
                            Toast.makeText(this, "選擇興趣為空", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(this, "尚未連接網絡", Toast.LENGTH_LONG).show()
                    }
                }
            R.id.ll_turn_on_notification -> {
                try {
                    PushReminderDialog(
                        this@SelectInterestActivity
                    ).show(supportFragmentManager, "notification")
                } catch (e: IllegalStateException) {
                    // Show Dialog after saveInstanceState has been saved(e.g : onStart->onSaveInstanceState->showDialog)
                }
            }
        }
    }

    /**
     * The order matters: inflateViewBinding sets binding, which setupViews and setupListeners both
     * use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            inflateViewBinding()
            setupViews()
            setupListeners()
        }
    }

    private fun inflateViewBinding() {
        binding = ActivitySelectinterestBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setupViews.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, the same thread as onClick, which reads these sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.AddInterest) {
        // The numeric id is stored as a string so that it can be comma-joined for the request.
        selectedIds.add(event.data.id.toString())
        selectedNames.add(event.data.name)
    }

    /**
     * Removes a deselected interest; removing one that was never added changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.PlusInterest) {
        selectedIds.remove(event.data.id.toString())
        selectedNames.remove(event.data.name)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the layout follows notification changes made while the
        // activity was in the background.
        if (!CommonUtils.areNotificationsEnabled(this@SelectInterestActivity)) {
            binding.btnSubmitContainer.visibility = View.GONE
            binding.rlPushNotificationContinue.visibility = View.VISIBLE
        } else {
            binding.btnSubmitContainer.visibility = View.VISIBLE
            binding.rlPushNotificationContinue.visibility = View.GONE
        }

    }
}
