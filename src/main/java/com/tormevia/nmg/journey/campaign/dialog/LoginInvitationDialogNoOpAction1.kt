package com.tormevia.nmg.journey.campaign.dialog

/**
 * A singleton function that acts as a default no-op placeholder for a click callback.
 */
internal object LoginInvitationDialogNoOpAction1 : () -> Unit {
    /**
     * Invoking it does nothing, so callers can pass it where a callback is required.
     */
    override operator fun invoke() {}
}
