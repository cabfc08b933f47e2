package com.tormevia.nmg.journey.campaign.dialog

/**
 * A function wrapper that triggers the join action callback when invoked.
 * @param onClickJoin The callback function to be executed.
 */
internal class LoginInvitationDialogJoinAction(
    private val onClickJoin: () -> Unit
) : () -> Unit {
    /**
     * Forwards directly to the captured callback; any exception it throws propagates to the
     * caller.
     */
    override operator fun invoke() {
        onClickJoin()
    }
}
