package com.tormevia.nmg.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.tormevia.nmg.viewmodel.BaseViewModel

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
}
