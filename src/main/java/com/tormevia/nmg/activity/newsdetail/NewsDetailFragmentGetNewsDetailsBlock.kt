/*
 * Bundles a suspend block with one fixed NewsDetail; run passes the caller's scope plus that
 * detail to the block and suspends until it returns.
 */
package com.tormevia.nmg.activity.newsdetail

import com.tormevia.nmg.model.NewsDetail
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中以给定的新闻详情调用 block。
 */
class NewsDetailFragmentGetNewsDetailsBlock(
    private val block: suspend (CoroutineScope, NewsDetail) -> Unit,
    private val detail: NewsDetail,
) {
    suspend fun run(scope: CoroutineScope) {
        block.invoke(scope, detail)
    }
}
