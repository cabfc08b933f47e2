/*
 * Renders LoginInvitationDialogScreen at a fixed 300 dp width and the full available height, so
 * the dialog can be previewed without wiring real click handlers.
 */
package com.tormevia.nmg.journey.campaign.dialog

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A singleton function representing the composable content for the [LoginInvitationDialogScreen] preview.
 */
private object PreviewJoinVotingEventDialogLambda {
    @Composable
    operator fun invoke() {
        // Close is bound to LoginInvitationDialogNoOpAction2 and join to
        // LoginInvitationDialogNoOpAction1, and both do nothing when clicked.
        LoginInvitationDialogScreen(
            modifier = Modifier
                .width(300.dp)
                .fillMaxHeight(),
            onClickClose = LoginInvitationDialogNoOpAction2,
            onClickJoin = LoginInvitationDialogNoOpAction1)
    }
}
