/*
 * Renders a full-size placeholder chosen by a load status, and lays out a header above a list that
 * scroll together. LoadDataStatusContent reads the model's loadDataStatus and calls one of four
 * BoxScope slots inside a fillMaxSize Box. The default slots are the statusLambda values, which
 * draw a spinner or the model's message through LoadingIndicator and MessageText.
 * ScrollableContent feeds vertical drag deltas and nested-scroll events into one
 * NestedScrollViewState, and a ScrollMeasurePolicy built from that same state places the two
 * children.
 */
@file:JvmName("LoadDataStatusKt")

package com.tormevia.nmg.journey.widget

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import app.theme.LocalColorsHolder
import app.theme.LocalShapesHolder
import app.theme.LocalTypographyHolder

/**
 * Default slot for LOADING: a centered 32 dp progress spinner; the model is passed but not read.
 */
val statusLambda1: @Composable BoxScope.(LoadDataStatusModel) -> Unit = { LoadingIndicator(this, it) }

/**
 * Default slot for ERROR shows the model's message, or nothing when message is null, so a failure
 * does not look like loading.
 */
val statusLambda2: @Composable BoxScope.(LoadDataStatusModel) -> Unit = { MessageText(this, it) }

/**
 * Default slot for EMPTY shows the model's message, or nothing when message is null.
 */
val statusLambda3: @Composable BoxScope.(LoadDataStatusModel) -> Unit = { MessageText(this, it) }

/**
 * Default slot for SUCCESS also shows only the model's message, or nothing when message is null;
 * the loaded data itself is not drawn here.
 */
val statusLambda4: @Composable BoxScope.(LoadDataStatusModel) -> Unit =
    { MessageText(this, it) }

/**
 * Centers itself through the passed BoxScope rather than a receiver, so it must be called from
 * inside a Box; theme padding surrounds the fixed 32 dp spinner.
 */
@Composable
fun LoadingIndicator(boxScope: BoxScope, loadDataStatusModel: LoadDataStatusModel) {
    CircularProgressIndicator(
        modifier = with(boxScope) { Modifier.align(Alignment.Center) }
            .padding(LocalShapesHolder.LocalShapes.current.padding.dp)
            .size(32.dp),
        color = LocalColorsHolder.LocalColors.current.iconTint
    )
}

/**
 * A null message emits nothing, leaving the surrounding Box blank; otherwise the text is centered
 * with theme padding, gray90 color and eleRegular14 style.
 */
@Composable
fun MessageText(boxScope: BoxScope, loadDataStatusModel: LoadDataStatusModel) {
    val message = loadDataStatusModel.message
    if (message != null) {
        Text(
            text = message,
            modifier = with(boxScope) { Modifier.align(Alignment.Center) }
                .padding(LocalShapesHolder.LocalShapes.current.padding.dp),
            color = LocalColorsHolder.LocalColors.current.gray90,
            style = LocalTypographyHolder.LocalTypography.current.eleRegular14
        )
    }
}

/**
 * Draws the same centered, padded message as MessageText and likewise draws nothing when message
 * is null.
 */
@Composable
fun MessageTextAlt(boxScope: BoxScope, loadDataStatusModel: LoadDataStatusModel) {
    val message = loadDataStatusModel.message
    if (message != null) {
        Text(
            text = message,
            modifier = with(boxScope) { Modifier.align(Alignment.Center) }
                .padding(LocalShapesHolder.LocalShapes.current.padding.dp),
            color = LocalColorsHolder.LocalColors.current.gray90,
            style = LocalTypographyHolder.LocalTypography.current.eleRegular14
        )
    }
}

/**
 * Each slot parameter defaults to the matching statusLambda, so a caller can replace one state's
 * slot and keep the others.
 */
@Composable
fun LoadDataStatusContent(
    loadDataStatusModel: LoadDataStatusModel,
    statusContent1: (@Composable BoxScope.(loadDataStatusModel: LoadDataStatusModel) -> Unit) = statusLambda1,
    statusContent2: (@Composable BoxScope.(loadDataStatusModel: LoadDataStatusModel) -> Unit) = statusLambda2,
    statusContent3: (@Composable BoxScope.(loadDataStatusModel: LoadDataStatusModel) -> Unit) = statusLambda3,
    statusContent4: (@Composable BoxScope.(loadDataStatusModel: LoadDataStatusModel) -> Unit) = statusLambda4
) {
    // LOADING goes to statusContent1, ERROR to 2, EMPTY to 3 and SUCCESS to 4; for example, a
    // model with status EMPTY and a set message shows that message centered.
    when (loadDataStatusModel.loadDataStatus) {
        LoadDataStatus.LOADING -> {
            // TopStart only places children that do not align themselves; the default slots
            // override it with Alignment.Center.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                statusContent1(loadDataStatusModel)
            }
        }
        LoadDataStatus.ERROR -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                statusContent2(loadDataStatusModel)
            }
        }
        LoadDataStatus.EMPTY -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                statusContent3(loadDataStatusModel)
            }
        }
        LoadDataStatus.SUCCESS -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                statusContent4(loadDataStatusModel)
            }
        }
    }
}

@Composable
internal fun ScrollableContent(
    modifier: Modifier,
    state: NestedScrollViewState,
    headerView: @Composable () -> Unit,
    listView: @Composable () -> Unit
) {
    // Fixed vertical axis for the scrollable modifier below.
    val orientation =
        Orientation.Vertical

    // Children reach the measure policy in order, header first and list second. Raw drags go to
    // state.drag and nested-scroll events to state.nestedScrollConnection, so direct touches and
    // scrolls forwarded from the inner list update the same state. remember(state) rebuilds the
    // measure policy only when a different state is passed.
    Layout(
        content = {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                headerView()
            }

            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                listView()
            }
        },
        modifier = modifier
            .scrollable(
                state = rememberScrollableState { delta -> state.drag(delta) },
                orientation = orientation
            )
            .nestedScroll(state.nestedScrollConnection),
        measurePolicy = remember(state) { ScrollMeasurePolicy(state) }
    )
}

/**
 * Only supplies Modifier as the default modifier and forwards every argument unchanged to
 * ScrollableContent.
 */
@Composable
internal fun ScrollableContentWithDefaults(
    modifier: Modifier = Modifier,
    state: NestedScrollViewState,
    headerView: @Composable () -> Unit,
    listView: @Composable () -> Unit
) {
    ScrollableContent(
        modifier, state, headerView, listView
    )
}
