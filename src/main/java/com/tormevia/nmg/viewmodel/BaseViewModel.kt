/*
 * Runs coroutines in viewModelScope on the context its provider supplies, and exposes LiveData
 * holders for subclasses and observers. Every launch method goes through launchUI. launchRequest
 * also signals each start on apiErrorLiveData and reports exceptions other than cancellation
 * through exceptionLiveData.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.DispatcherProviderImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel(open val dispatcherProvider: AdConfigProvider = DispatcherProviderImpl()) : ViewModel(),
    LifecycleObserver {

    /**
     * For callers that pass a default-argument mask; flag is not used.
     */
    constructor(flag: Int) : this()

    val lazyHelper = lazy { MutableLiveData<String>() }
    protected val helper: MutableLiveData<String> by lazyHelper

    val lazyLiveData = lazy { MutableLiveData<String>() }
    val liveData: MutableLiveData<String> by lazyLiveData

    /**
     * The error that ended a launchRequest block.
     */
    val exceptionLiveData = lazy { MutableLiveData<Exception>() }

    /**
     * Set when a launchRequest block starts.
     */
    private val apiErrorLiveData = MutableLiveData<Int>()

    fun getApiErrorLiveData(): LiveData<Int> = apiErrorLiveData

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        // The getRemoteConfig() result is the launch context, so it decides which thread block
        // runs on; the Job is cancelled when the ViewModel is cleared.
        return viewModelScope.launch(dispatcherProvider.getRemoteConfig()) { block() }
    }

    /**
     * Like launchUI, but an exception thrown by block is handed to exceptionLiveData instead of
     * crashing.
     */
    fun launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launchUI {
        apiErrorLiveData.value = 1
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope ends the coroutine instead of being reported
            // as an error.
            throw e
        } catch (e: Exception) {
            // Reading value on the Lazy creates the LiveData on the first error; LiveData only
            // allows this assignment on the main thread.
            exceptionLiveData.value.value = e
        }
    }

    /**
     * These aliases catch nothing, so exceptions reach viewModelScope's own handling.
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchUI(block)

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launchUI(block)

    fun launchWithCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launchUI(block)

    fun execute(block: suspend CoroutineScope.() -> Unit): Job = launchUI(block)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchUI(block)
}
