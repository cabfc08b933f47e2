package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun indexedItemContent(
    itemScope: c_2,
    data: List<ClusterListState>,
    index: Int,
    onClickItem: (Int, ClusterListState) -> Unit
) {
    val item = data[index]
    CampaignCard(
        item = item,
        onClickItem = remember(onClickItem, index, item) {
            DiningItemClickAction(
                p1 = onClickItem,
                p2 = index,
                p3 = item,
                p4 = 1
            )
        }
    )
}
