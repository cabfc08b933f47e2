/*
 * Draws a stateless invitation card. The close icon and the join button each hand their callback
 * to a wrapper action, and the caller decides what closing or joining does and when the card
 * shows.
 */
package com.tormevia.nmg.journey.campaign.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hk.gotrip.mobileapp.R

/**
 * The "log in to vote" invitation: a close icon, the invitation text and the join button.
 */
@Composable
fun LoginInvitationDialogScreen(
    modifier: Modifier = Modifier,
    onClickClose: () -> Unit,
    onClickJoin: () -> Unit,
) {
    // The caller's modifier comes first. Background comes before padding, so the white rounded
    // shape also covers the 16 dp padding.
    Column(
        modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Aligned to the column's end, so it sits top-right above the centred content.
        Icon(
            painter = painterResource(R.drawable.ic_join_voting_event_close),
            contentDescription = "",
            modifier = Modifier.align(Alignment.End).size(24.dp).clickable(onClick = LoginInvitationDialogCloseAction(onClickClose)),
        )
        // The 16 dp vertical padding spaces the text from the icon and the button.
        Text(
            stringResource(R.string.join_voting_event_dialog_content),
            Modifier.padding(vertical = 16.dp),
            color = Color.Black,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // Full width, so the button spans the card inside its padding; the tap goes through
        // LoginInvitationDialogJoinAction.
        Button(onClick = LoginInvitationDialogJoinAction(onClickJoin), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.join_voting_event_dialog_btn))
        }
    }
}
