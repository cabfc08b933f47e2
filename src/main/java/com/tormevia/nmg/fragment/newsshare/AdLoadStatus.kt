package com.tormevia.nmg.fragment.newsshare

/**
 * The share sheet's ad state, reported when the sheet is dismissed: still loading, loaded, or LoadFail.
 */
sealed interface AdLoadStatus

/**
 * The ad request has not finished when the sheet closes.
 */
object AdLoadStatusLoading : AdLoadStatus

object AdLoadStatusLoaded : AdLoadStatus
