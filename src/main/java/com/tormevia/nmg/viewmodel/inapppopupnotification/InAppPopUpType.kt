package com.tormevia.nmg.viewmodel.inapppopupnotification

/**
 * Kinds of in-app pop-up events; CloseAction says why a pop-up went away.
 */
object InAppPopUpType {
    enum class CloseAction { USER_PRESS_CLOSE, IMPRESSION, USER_PRESS_COUPON, USER_TAP_ON_ARTICLE, SCROLL_TOP_TO_BOTTOM }
}
