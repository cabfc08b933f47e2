package com.tormevia.nmg.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class BaseViewModelActivity<VM : BaseViewModel> : BaseActivity() {

    /**
     * getViewModelClass must return non-null; otherwise reading viewModel below throws.
     */
    lateinit var viewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because BaseActivity.onCreate may call setupViews and
        // setupListeners, which can use viewModel.
        getViewModelClass()?.let {
            viewModel = ViewModelProvider(this)[it] as VM
        }
        super.onCreate(savedInstanceState)
        viewModel.run {
            // Both observers follow this activity's lifecycle and stop after destroy.
            lazyHelper.value.observe(this@BaseViewModelActivity) { code ->
                onErrorCode(code)
            }

            liveData.observe(this@BaseViewModelActivity) { msg ->
                onErrorMessage(msg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    open fun shouldShowLoading(): Boolean = true

    open fun shouldRetainState(): Boolean = false

    open fun onReady() {
    }

    open fun onErrorMessage(msg: String) {
    }

    open fun onErrorCode(code: String) {
    }

    open fun getViewModelClass(): Class<VM>? = null

    /** A screen that builds its views itself, after its own setContentView, does it in initView. */
    override fun setupViews() {
    }

    open fun initView() {
    }

    open fun getPageTitle(): String = ""

    /** The account screens' names for the same hooks: they bind their views themselves, in their onCreate. */
    open fun isBindingEnabled(): Boolean = false

    override fun shouldSetContentView(): Boolean = isBindingEnabled()

    override fun setupListeners() {
    }

    open fun onViewBound() {
    }

    open fun initViews() {
    }

    /** The page type and path that page-view tracking reads, under the names those screens give them. */
    open fun getScreenName(): String = ""

    open fun getPageUrl(): String = ""

    override fun getLink(): String = getScreenName()

    override fun getScreenPath(): String = getPageUrl()

    open fun onLoginError(code: String) {
    }

    fun requireViewModel(): VM = viewModel

    fun showErrorMessage(msg: String) = showToast(msg)

    /** Runs block on the view model's scope; a failure goes to onError, and onFinally runs after either. */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(Exception) -> Unit,
        onFinally: suspend CoroutineScope.() -> Unit = {}
    ): Job = viewModel.launchUI {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e)
        } finally {
            onFinally()
        }
    }
}
