package com.tormevia.nmg.model.daldatix

data class DaldaTixPopupFlagResult(
    val flag: Int?,
    val is_popup: Boolean?
) {
    /**
     * Known values of flag: 2 means more-only membership, 3 means daldatix-only membership.
     */
    companion object {
        const val DALDATIX_MEMBERSHIP_MORE_ONLY = 2
        const val DALDATIX_MEMBERSHIP_DALDATIX_ONLY = 3
    }
}
