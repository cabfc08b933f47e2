/*
 * Dispatches two-argument calls from MapCoreActivity by a fixed tag. For tag 0 it acts as the
 * screen's composable body. It reads density and screen height from composition locals, then reads
 * the map view model's flows and the voting view model's result flow. It keeps a remembered
 * coroutine scope and hands all of this to MapCoreContent inside AppTheme. Tags 1 and 2 forward
 * restaurant and category list clicks with their index. Every other tag records a vote in two
 * steps, first on the map view model and then on the voting view model.
 */
package com.tormevia.nmg.journey.map.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.viewModelScope
import com.quatavia.mobile.design.widgets.dining.DiningItem
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.e2_2
import kotlinx.coroutines.flow.l2_2
import kotlinx.coroutines.flow.stateIn

class MapCoreEventHandler(
    val activity: MapCoreActivity,
    val tag: Int
) : (Any?, Any?) -> Any? {

    // tag 0 renders the map screen content; 1, 2 and the rest forward list and voting clicks.
    @OptIn(InternalComposeApi::class)
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (tag) {

            0 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int

                // The group is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping. For example, changed = 6 gives 6 and 3 = 2, so nothing
                // below is read again. changed = 7 gives 3, so the content is rebuilt.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val horizontalItemHeightDpValue = 49f
                val density = composer.consume(LocalDensity)
                val screenHeight = composer.consume(LocalConfiguration).screenHeightDp.toFloat()

                val mapViewModel = activity.mapViewModel

                val currentSheetType = androidx.compose.runtime.q_2.x(
                    androidx.navigation.compose.k_2(mapViewModel.sheetNavigationState, 6),
                    MapBottomSheetType.None,
                    null,
                    composer,
                    48,
                    2
                )

                val mapUiState = androidx.lifecycle.compose.a_2.c(mapViewModel.mapUiStateFlow, null, composer, 48)

                val campaignMarkersFlow = mapViewModel.campaignMarkersFlow

                // stateIn runs in viewModelScope with emptyList() as its initial value, so the
                // chips read as empty until campaignMarkersFlow produces a value through
                // MapCoreFlowMapper.
                val visibleChipsState = androidx.lifecycle.compose.a_2.e(
                    MapCoreFlowMapper(1, campaignMarkersFlow).stateIn(
                        mapViewModel.viewModelScope,
                        l2_2.a(2, 5000L),
                        emptyList()
                    ),
                    composer
                )

                val cameraPositionState = androidx.lifecycle.compose.a_2.e(mapViewModel.cameraPositionFlow, composer)

                val selectedClusterState = androidx.lifecycle.compose.a_2.e(mapViewModel.selectedClusterFlow, composer)

                val errorMessageState = androidx.lifecycle.compose.a_2.e(mapViewModel.errorMessageFlow, composer)

                val routePolylineState = androidx.lifecycle.compose.a_2.e(mapViewModel.routePolylineFlow, composer)

                val searchQueryState = androidx.lifecycle.compose.a_2.e(mapViewModel.searchQueryFlow, composer)

                val selectedClusterWithTagState = androidx.lifecycle.compose.a_2.c(
                    mapViewModel.selectedClusterItemWithCampaignTag,
                    null,
                    composer,
                    48
                )

                val cameraState = androidx.compose.runtime.q_2.y(mapViewModel.cameraStateFlow, composer, 0)

                // This is the only state taken from the voting view model; every other state here
                // comes from mapViewModel.
                val votingResultFlow = activity.getVotingViewModel().votingState.resultFlow
                val votingResultState = androidx.lifecycle.compose.a_2.e(e2_2(votingResultFlow), composer)

                val userLocationState = androidx.lifecycle.compose.a_2.e(mapViewModel.userLocationFlow, composer)

                // Remembered composition-scoped coroutine scope
                val remembered = composer.rememberedValue()
                // The remembered holder is reused unless rememberedValue is identical to k_2.a. In
                // that case a new holder is built from EmptyCoroutineContext. Either way, its a
                // field becomes the coroutineScope passed to MapCoreContent.
                val coroutineScope = ((if (remembered === androidx.compose.runtime.k_2.a) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.n(
                        androidx.compose.runtime.q_2.D(EmptyCoroutineContext, composer),
                        composer
                    )
                } else {
                    remembered
                }) as androidx.compose.runtime.b0_2).a

                // MapCoreContent receives every value gathered above in a fixed order, under the
                // constant -1603686983. It is rendered through AppTheme.wrap with three leading
                // null arguments.
                theme.AppTheme.wrap(
                    null,
                    null,
                    null,
                    androidx.compose.runtime.internal.b_2.e(
                        -1603686983,
                        MapCoreContent(
                            density,
                            coroutineScope,
                            activity,
                            screenHeight,
                            horizontalItemHeightDpValue,
                            routePolylineState,
                            currentSheetType,
                            visibleChipsState,
                            cameraState,
                            mapUiState,
                            cameraPositionState,
                            searchQueryState,
                            selectedClusterState,
                            votingResultState,
                            userLocationState,
                            selectedClusterWithTagState,
                            errorMessageState
                        ),
                        composer
                    ),
                    composer,
                    3072,
                    7
                )
            }

            // Both list branches expect arg0 to be the item's Int index and arg1 its DiningItem.
            // Any other types throw ClassCastException.
            1 -> {
                val index = arg0 as Int
                val itemData = arg1 as DiningItem

                activity.mapViewModel.onClickRestaurantListItem(index, itemData)
            }

            2 -> {
                val index = arg0 as Int
                val itemData = arg1 as DiningItem

                activity.mapViewModel.onClickCategoryListItem(index, itemData)
            }

            else -> {
                // Any tag other than 0, 1 or 2 is a vote. The map view model is told of the click
                // before the vote is stored.
                val campaignId = arg0 as String
                val currentVote = arg1 as Int

                activity.mapViewModel.onClickVotingButton()

                // setVote takes the vote first and the campaign id second, the reverse of this
                // handler's argument order.
                activity.getVotingViewModel().votingActions.setVote(
                    currentVote,
                    campaignId
                )
            }
        }
        // Every branch that reaches this line returns Unit; only the skip path in tag 0 returns
        // earlier, also with Unit.
        return Unit
    }
}
