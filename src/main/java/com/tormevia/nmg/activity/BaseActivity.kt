/*
 * Base activity that, in onCreate, sets the layout from getLayoutId and calls setupViews then
 * setupListeners unless deferContent is true. On API 35 and up it also places a backdrop view
 * under the status bar, sized from the window insets. Every onResume repaints the system bars and
 * reports a page view from getScreenPath and getLink. checkDaldaTixMember either shows a confirm
 * dialog or runs the caller's callbacks directly, and showReadReminder uses stored preferences to
 * decide whether to show the notification reminder dialog.
 */
package com.tormevia.nmg.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.dialog.ActionDialogFragment
import com.tormevia.nmg.activity.dialog.AlertDialogFragment
import com.tormevia.nmg.activity.dialog.PushReminderDialog
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.utils.StatusBarUtils
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.areNotificationsEnabled
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity(), ShareableItem {

    // true: the subclass sets its own content view in onCreate
    open val deferContent: Boolean
        get() = shouldSetContentView()

    /**
     * The default getter of deferContent reads this, so a subclass can defer its content by
     * overriding either member.
     */
    open fun shouldSetContentView(): Boolean = false

    override fun getScreenPath(): String = ""

    override fun getLink(): String = ""

    abstract fun getLayoutId(): Int
    /**
     * Created in onCreate only on API 35 and up; below that it stays null and the safe calls on it
     * do nothing.
     */
    var statusBarBackground: RelativeLayout? = null
    /** The status bar backdrop, under the name the insets listener uses. */
    val statusBarView: View? get() = statusBarBackground

    /**
     * On API 35 and up the color goes to the backdrop view and the status bar icon shade follows
     * isStatusBarLight; below that the color is set on the window. On both paths the navigation
     * bar icons are dark unless the device is in dark mode.
     */
    fun applySystemBarStyle(statusBarColor: Int, isStatusBarLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            statusBarBackground?.setBackgroundColor(statusBarColor)
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = isStatusBarLight
            insetsController.isAppearanceLightNavigationBars = !StatusBarUtils.isDarkMode(this)
        } else {
            window.statusBarColor = statusBarColor
            WindowCompat.getInsetsController(
                window, window.decorView
            ).isAppearanceLightNavigationBars = !StatusBarUtils.isDarkMode(this)
        }
        // Runs on every API level and matches the icon shade chosen above: black in dark mode,
        // white otherwise.
        window.navigationBarColor =
            if (StatusBarUtils.isDarkMode(this)) Color.BLACK else Color.WHITE
    }

    abstract fun setupViews()

    abstract fun setupListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With deferContent true, none of these three calls run here, so the subclass must set its
        // content and run its own setup after super.onCreate returns.
        if (!deferContent) {
            setContentView(getLayoutId())
            setupViews()
            setupListeners()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            statusBarBackground = RelativeLayout(this)
            // setContentView does not replace the content frame, so screens that set their content
            // later still get the backdrop.
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<View>(android.R.id.content)
            ) { v, insets ->
                val safeInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                )
                // Insets can be dispatched many times, and adding a view that already has a parent
                // throws, so the view is added only once. Because it is added after the layout's
                // children, it draws over them.
                if (statusBarBackground?.parent == null) {
                    v.findViewById<ViewGroup>(android.R.id.content)
                        ?.addView(statusBarBackground)
                }
                statusBarBackground?.layoutParams?.height = safeInsets.top
                insets
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so a screen that wants other bar colors has to call
        // applySystemBarStyle again after super.onResume.
        applySystemBarStyle(Color.WHITE, true)

        // 記錄當前頁面瀏覽
        TrackingManager.instance.trackPageView(getScreenPath(), getLink())
    }

    fun showToast(msg: String) {
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Exceptions from the flag request are not caught here and reach the caller. The callbacks run
     * as follows: first before the membership request, third after that request succeeds, and
     * second last in every outcome, including cancel.
     */
    suspend fun checkDaldaTixMember(operation: DaldaTixCallbacks?, isMine: Boolean) {
        val daldatixPopupFlagResult = RepositoryImp().getDaldaTixPopupFlag(isMine)
        if (daldatixPopupFlagResult.is_popup == true) {
            try {
                // allowStateLoss keeps the commit from throwing after state is saved. Any other
                // IllegalStateException is swallowed, which leaves no dialog shown and no callback
                // run.
                supportFragmentManager.commit(allowStateLoss = true) {
                    val onConfirmFunc: () -> Unit = {
                        MainScope().launch {
                            operation?.first?.invoke()
                            try {
                                RepositoryImp().warrantDaldatixMember()
                                operation?.third?.invoke()
                            } catch (e: Exception) {
                                // 網絡請求異常，例如超時、無網絡等
                            } finally {
                                operation?.second?.invoke()
                            }
                        }
                    }
                    // For any other flag, the return leaves checkDaldaTixMember before the inline
                    // commit runs. No dialog is added and no callback is invoked.
                    when (daldatixPopupFlagResult.flag) {
                        2 -> {
                            val actionDialogFragment = ActionDialogFragment()
                            actionDialogFragment.action = { confirmed: Boolean ->
                                if (confirmed) onConfirmFunc() else operation?.second?.invoke()
                            }
                            // Container id 0 means the fragment is attached without being placed
                            // in any view of this layout.
                            add(0, actionDialogFragment, "migrate")
                        }

                        3 -> {
                            val alertDialogFragment = AlertDialogFragment()
                            alertDialogFragment.action = { confirmed: Boolean ->
                                if (confirmed) onConfirmFunc() else operation?.second?.invoke()
                            }
                            add(0, alertDialogFragment, "alert")
                        }

                        else -> return
                    }
                }
            } catch (e: IllegalStateException) {
                // ignored
            }
        } else {
            // With no popup, the three callbacks run synchronously in the order first, third,
            // second, the same order as the confirm path's success case. A null operation does
            // nothing.
            operation?.let {
                operation.first.invoke()
                operation.third.invoke()
                operation.second.invoke()
            }
        }

    }

    /**
     * 推送邏輯
     * 1.系統通知未開啟時才提示
     * 2.是否達到天數後推送
     * 3.是否達到文章數量n後推送
     */
    fun showReadReminder(id: String, contentTitle: String?) {
        //推送逻辑
        val application = NmgApplication.getInstance()
        //检测系统推送通知是否打开
        val areNotificationsEnabled =
            application.areNotificationsEnabled()
        // The reminder is only considered while system notifications are off for the app;
        // otherwise neither the day gate nor the read count is touched.
        if (!areNotificationsEnabled) {
            // 是否在频次内
            val pushReminder = application.appPreferences().pushReminder
            pushReminder?.let {
                val currentTimeMillis = System.currentTimeMillis()
                var isNotShowNotificationFrequencyDays = false
                // 距離上次顯提示彈窗時間
                val lastTimeRemindPush =
                    application.appPreferences().lastTimeRemindPush
                // A frequency_days of 0 turns off the day gate and leaves only the read-count
                // check.
                if (pushReminder.frequency_days != 0L) {
                    val startCalendar = Calendar.getInstance()
                    startCalendar.setTimeInMillis(lastTimeRemindPush)
                    val endCalendar = Calendar.getInstance()
                    endCalendar.setTimeInMillis(currentTimeMillis)
                    Log.d(
                        "NmgApplication",
                        "read#lastRemindPush=${lastTimeRemindPush},now=${currentTimeMillis}, startCalendar=${startCalendar.get(Calendar.YEAR)}-${
                            startCalendar.get(
                                Calendar.MONTH
                            ) + 1
                        }-${startCalendar.get(Calendar.DAY_OF_MONTH)}, endCalendar=${
                            endCalendar.get(
                                Calendar.YEAR
                            )
                        }-${endCalendar.get(Calendar.MONTH) + 1}-${
                            endCalendar.get(
                                Calendar.DAY_OF_MONTH
                            )
                        }"
                    )
                    // Fresh calendars carry the current clock time, so copying only year, month
                    // and day onto them removes the stored time of day and the difference counts
                    // calendar days. For example, last shown at 23:50 on the 1st and now 00:10 on
                    // the 2nd gives daysDiff 1.
                    val startDate = Calendar.getInstance()
                    startDate.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR))
                    startDate.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH))
                    startDate.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH))

                    val endDate = Calendar.getInstance()
                    endDate.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR))
                    endDate.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH))
                    endDate.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DAY_OF_MONTH))
                    // 日期差
                    val diffInMilliseconds = endDate.getTimeInMillis() - startDate.getTimeInMillis()
                    val daysDiff =
                        diffInMilliseconds / 1000 / 60 / 60 / 24
                    Log.d(
                        "NmgApplication",
                        "read#diffTime=${diffInMilliseconds}, day=${daysDiff}, frequencyDays=${pushReminder.frequency_days}"
                    )
                    // 距離上次顯提示彈窗時間是否range in 設置天數
                    isNotShowNotificationFrequencyDays = daysDiff < pushReminder.frequency_days
                }
                Log.d(
                    application.tag,
                    "read#isNotShowNotificationFrequencyDays=${isNotShowNotificationFrequencyDays}, lastTimeRemindPush=${application.appPreferences().lastTimeRemindPush}, now=${currentTimeMillis}, frequency_days=${pushReminder.frequency_days}"
                )
                if (!isNotShowNotificationFrequencyDays) {
                    // 是否瀏覽完n篇
                    var incrementAndGetByTitle = 0
                    application.appPreferences().let {
                        incrementAndGetByTitle = it.articleReadCount ?: 0
                        incrementAndGetByTitle += 1
                        it.articleReadCount = incrementAndGetByTitle
                    }

                    // Shows when frequency_articles is 0 or the count has passed it. With a value
                    // of 3, reads one to three hold it back and the fourth shows it.
                    val isShowNotificationReadCount =
                        !(pushReminder.frequency_articles != 0L && incrementAndGetByTitle <= pushReminder.frequency_articles)
                    Log.d(
                        application.tag,
                        "read#isShowNotificationReadCount=${isShowNotificationReadCount},readCount=${incrementAndGetByTitle}, frequency_articles=${pushReminder.frequency_articles}"
                    )
                    // The time and the reset count are saved before the dialog is shown, so a
                    // failed show still starts a new waiting period.
                    if (isShowNotificationReadCount) {
                        // 記錄上次顯提示彈窗時間
                        application.appPreferences().lastTimeRemindPush =
                            currentTimeMillis
                        // 閱讀數重置
                        application.appPreferences().articleReadCount = 0
                        // 創建自定義對話框
                        try {
                            PushReminderDialog(this).show(supportFragmentManager, "notification")
                        } catch (e: IllegalStateException) {
                            // ignored
                        }

                    }
                }
            }

        }
    }
}
