/*
 * Shows the in-app pop-up notification filled with sample data, passing an empty lambda for each
 * of its two function arguments.
 */
package com.quatavia.mobile.design.widgets.inapppopupnotification

import androidx.compose.runtime.Composable

@Composable
fun InAppPopUpNotificationLambda() {
    InAppPopUpNotification(
        InAppPopUpNotificationSample(),
        {},
        {}
    )
}
