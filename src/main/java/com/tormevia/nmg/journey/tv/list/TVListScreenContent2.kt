/*
 * Builds the TV video list screen. TVListScreen collects the title, items and refresh state from
 * the view model and passes them, with action callbacks, into TVListContent. TVListContent draws a
 * white column: a top bar with a back icon and a centred title, a thin divider, then a
 * swipe-to-refresh area that holds the item list. Pulling down calls the refresh callback. The
 * list receives the load-more, click and impression callbacks.
 */
package com.tormevia.nmg.journey.tv.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import hk.gotrip.mobileapp.R
import app.card.ListingItem
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefresh
import app.theme.LocalColorsHolder.LocalColors
import app.theme.LocalTypographyHolder.LocalTypography

/**
 * This is the spinner shown as the pull-to-refresh header. As a top-level value, it is one lambda
 * instance that every recomposition reuses.
 */
val ListContentLambda: @Composable () -> Unit = { CircularProgressIndicator() }

@Composable
fun TVListScreen(viewModel: TVListViewModel) {
    // All three flows are collected with the lifecycle, so updates pause while the screen is below
    // the started state.
    val getTitle = viewModel.titleState.collectAsStateWithLifecycle()
    val items = viewModel.itemsFlow.collectAsStateWithLifecycle()
    val swipeState = viewModel.swipeState.collectAsStateWithLifecycle()

    // Arguments go by position. TVListActions 0, 1 and 2 become back, load-more and refresh.
    // ItemActionFunction 0 and 1 become card click and impression. A null title shows as an empty
    // string, and no load status is passed.
    TVListContent(getTitle.value ?: "", items.value, null, swipeState.value, TVListActions(viewModel, 0), ItemActionFunction(viewModel, 0), TVListActions(viewModel, 1), TVListActions(viewModel, 2), ItemActionFunction(viewModel, 1),)
}

/**
 * This function reads no view model, so every value and callback comes from the caller.
 */
@Composable
fun TVListContent(
    title: String,
    items: List<ListingItem>,
    loadStatus: LoadDataStatusModel? = null,
    swipeState: SmartSwipeRefreshState,
    onClickBack: () -> Unit,
    onClickCardItem: (Int, ListingItem) -> Unit,
    onLoadMore: () -> Unit,
    pullToRefresh: () -> Unit,
    onItemImpression: (Int, ListingItem) -> Unit
) {
    val colors = LocalColors.current
    val typo = LocalTypography.current

    Column(
        modifier = Modifier.background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {

            // Because clickable comes after padding, the 4 dp start inset is not part of the tap
            // area.
            Icon(
                painter = painterResource(R.drawable.icon_back),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable { onClickBack() },
                contentDescription = ""
            )

            // The title is centred across the whole bar width, not in the space to the right of
            // the icon.
            Text(
                title,
                modifier = Modifier
                    .padding()
                    .align(Alignment.Center),
                style = typo.eleMedium18
            )
        }

        Spacer(
            Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(colors.gray10)
        )

        // The refresh state from the view model controls the header. A pull calls pullToRefresh,
        // and the content passes the load status and load-more callback on to TVListItems.
        SmartSwipeRefresh(
            onRefresh = { pullToRefresh() },
            state = swipeState,
            headerIndicator = ListContentLambda,
            content = { TVListItems(items, onClickCardItem, onItemImpression, loadStatus, onLoadMore) }
        )
    }
}
