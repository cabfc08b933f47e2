package com.tormevia.nmg.journey.campaign.dialog

/**
 * A function wrapper that triggers the close action callback when invoked.
 * @param onClickClose The callback function to be executed.
 */
internal class LoginInvitationDialogCloseAction(
    private val onClickClose: () -> Unit
) : () -> Unit {
    /**
     * Forwards directly to the captured callback; any exception it throws propagates to the
     * caller.
     */
    override operator fun invoke() {
        onClickClose()
    }
}
