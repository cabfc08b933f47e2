package com.tormevia.nmg.journey.campaign.dialog

/**
 * A singleton function that acts as a default no-op placeholder for a click callback.
 */
internal object LoginInvitationDialogNoOpAction2 : () -> Unit {
    /**
     * Does nothing when invoked, letting previews supply a required close callback.
     */
    override operator fun invoke() {}
}
