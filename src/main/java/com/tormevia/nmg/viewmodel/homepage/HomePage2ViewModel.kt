/*
 * Counts rapid taps on the logo. onClickLogo emits into logoClicks. showUserInfo is a cold flow
 * that runs only while collected. It turns each tap into a running count of taps spaced at most
 * 500 ms apart and passes on only non-zero counts.
 */
package com.tormevia.nmg.viewmodel.homepage

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class HomePage2ViewModel: BaseViewModel() {
    private val mWatcherHandleList = HashSet<Observer<Any>>()
    private val mMobileBusinessTrackingApi = MutableLiveData<Any>()

    /**
     * Ids of the bubbles reported in the latest impression batch.
     */
    val visitedKeys = HashSet<Int>()

    /**
     * LogoClick: time of the last click and the running click count
     * */
    private val lastClickTime = MutableStateFlow(0L)
    private val clickCount = MutableStateFlow(0)

    /**
     * for LogoClick only
     * */
    val logoClicks = MutableSharedFlow<Unit>()

    // Non-zero click counts only
    val showUserInfo = logoClicks.withLatestFrom(lastClickTime) { _, last ->
        val now = System.currentTimeMillis()
        lastClickTime.emit(now)
        // The first field is 1 when this tap follows the last within 500 ms, else 0; the very
        // first tap compares against the initial 0 and gives 0.
        Pair(if (now - last > 500) 0 else 1, now)
    }.withLatestFrom(clickCount) { pair, count ->
        if (pair.first != 0) {
            // Taps at 0, 300 and 600 ms yield 0 (dropped), 1, then 2; a longer pause resets the
            // count to 0.
            clickCount.emit(pair.first + count)
            pair.first + count
        } else {
            clickCount.emit(0)
            Log.i("LogoClick","logoclick click 1")
            0
        }
    }.let { clicks ->
        flow<Any> {
            clicks.collect(HomepageFlowCollector(this))
        }
    }

    fun onClickLogo() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            logoClicks.emit(Unit)
        }
    }
}
