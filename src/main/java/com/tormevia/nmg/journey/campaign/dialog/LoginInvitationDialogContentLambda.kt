/*
 * Holds a modifier and the close and join callbacks, and when invoked renders
 * LoginInvitationDialogScreen with exactly those captured values, passing nothing else.
 */
package com.tormevia.nmg.journey.campaign.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A composable wrapper that invokes [LoginInvitationDialogScreen] again with the captured arguments.
 */
private class LoginInvitationDialogContentLambda(
    private val modifier: Modifier,
    private val onClickClose: () -> Unit,
    private val onClickJoin: () -> Unit
) {
    /**
     * Being composable, this operator can only be called from another composable context.
     */
    @Composable
    operator fun invoke() {
        LoginInvitationDialogScreen(
            modifier = modifier,
            onClickClose = onClickClose,
            onClickJoin = onClickJoin)
    }
}
