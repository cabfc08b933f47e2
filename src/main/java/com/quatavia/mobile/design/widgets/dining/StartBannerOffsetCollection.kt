package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * scope上でupdateOffsetYのコレクターをスタートする。
 * @param scope CoroutineScope
 * @param updateOffsetY updateOffsetYの実体
 * @param screenHeightPx 画面の高さ(px)
 * @param offsetY オフセット値の状態
 */
fun startBannerOffsetCollection(
	scope: CoroutineScope,
	updateOffsetY: SharedFlow<Float>,
	screenHeightPx: Float,
	offsetY: MutableState<Int>,
) {
	// The launched job is not returned, so it stops only when the scope is cancelled. Calling this
	// twice starts two collectors that both write offsetY.
	scope.launch {
		collectBannerOffset(updateOffsetY, screenHeightPx, offsetY)
	}
}
