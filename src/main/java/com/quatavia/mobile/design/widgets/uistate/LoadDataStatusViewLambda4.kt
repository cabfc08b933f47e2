/*
 * Renders a preview gallery of LoadDataStatusView, stacking one instance per sample model in a
 * centered, full-width column.
 */
package com.quatavia.mobile.design.widgets.uistate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object LoadDataStatusViewLambda4 :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All 3 states
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The white background gives each sample a contrasting surface, and fillMaxWidth lets
            // the status view use the full column width.
            Box(modifier = Modifier.background(Color.White).fillMaxWidth()) {
                // Only the status is passed, so the model's other fields and LoadDataStatusView's
                // renderer parameters all take their declared defaults.
                LoadDataStatusView(LoadDataStatusModel(status = LoadDataStatus.LOADING))
            }

            Box(modifier = Modifier.background(Color.White).fillMaxWidth()) {
                LoadDataStatusView(
                    LoadDataStatusModel(
                        status = LoadDataStatus.ERROR,
                        message = "error",
                    ),
                )
            }

            Box(modifier = Modifier.background(Color.White).fillMaxWidth()) {
                // This sample has the same ERROR status as the one above with a different message,
                // so the two differ only in their text.
                LoadDataStatusView(
                    LoadDataStatusModel(
                        status = LoadDataStatus.ERROR,
                        message = "no data",
                    ),
                )
            }
        }
    }
}
