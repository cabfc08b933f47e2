/*
 * Shows a floating image button whose state comes from a FloatingActionViewModel built by
 * initView. initView starts four coroutines on that view model's scope. One runs getConfig; the
 * other three collect visibleState and configStateFlow into collectors given this view, and the
 * click flow into one given the view model. Detaching from the window cancels the scope, and
 * reattaching runs initView again with the saved arguments, so initView must have been called once
 * for the button to recover after a detach.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.viewmodel.floatingaction.FloatingActionEmitter
import com.tormevia.nmg.viewmodel.floatingaction.FloatingActionViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FloatingActionButtonView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    lateinit var viewModel: FloatingActionViewModel

    private var initArgs: Pair<InAppLinkRouter, HomeTabFragment2>? = null

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.layout_floating_action, null)
    }

    fun initView(repository: InAppLinkRouter, homeTabFragment2: HomeTabFragment2) {
        // A cancelled scope cannot start new work, so the old view model's collectors are stopped
        // here and a fresh view model replaces it below.
        if (this::viewModel.isInitialized) viewModel.viewModelScope.cancel()
        initArgs = repository to homeTabFragment2
        viewModel = FloatingActionViewModel(repository, homeTabFragment2)
        with(viewModel) {
            viewModelScope.launch(dispatcherProvider.getDefault()) {
                getConfig()
            }

            viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
                visibleState.collect(FloatingButtonCollector(this@FloatingActionButtonView, 0))
            }

            viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
                observeOnClick().collect(FloatingActionEmitter(viewModel, 0))
            }

            viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
                configStateFlow.collect(FloatingButtonCollector(this@FloatingActionButtonView, 1))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val args = initArgs
        // Rebuilds only after a detach: initView must have run once and the previous scope must be
        // cancelled, so an attach with live collectors starts no duplicates.
        if (args != null && this::viewModel.isInitialized && !viewModel.viewModelScope.isActive) {
            initView(args.first, args.second)
        }
    }

    override fun onDetachedFromWindow() {
        if (this::viewModel.isInitialized) viewModel.viewModelScope.cancel()
        super.onDetachedFromWindow()
    }
}
