package com.tormevia.nmg.fragment

import com.tormevia.nmg.viewmodel.BaseViewModel

/** The fragment's view model under the name its subclasses and callers read; the base keeps the field private. */
val <VM : BaseViewModel> BaseViewModelFragment<VM>.viewModel: VM
    get() = getViewModel2()
