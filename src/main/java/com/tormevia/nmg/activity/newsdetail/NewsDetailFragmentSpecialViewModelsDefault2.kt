package com.tormevia.nmg.activity.newsdetail

import androidx.lifecycle.ViewModelStoreOwner

/** viewModels 的 owner 委托：调用 ownerProducer 得到 ViewModelStoreOwner */
class NewsDetailFragmentSpecialViewModelsDefault2(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    /**
     * A producer that returns a non-owner fails with ClassCastException here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
