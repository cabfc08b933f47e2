/*
 * Turns each emitted screen-height ratio into a pixel offset on the shared offset state.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.SharedFlow

/**
 * updateOffsetYのコレクター。
 * 送られてきた値と画面の高さからオフセットを更新する。
 */
internal suspend fun collectBannerOffset(
	updateOffsetY: SharedFlow<Float>,
	screenHeightPx: Float,
	offsetY: MutableState<Int>
) {
	// A shared flow never completes, so this runs until cancelled; for example, ratio 0.5 on a
	// 2000 px screen gives 1000.
	updateOffsetY.collect { ratio ->
		// 画面の高さに対する割合からオフセットを求める
		setBannerOffset(
			offsetY = offsetY,
			offset = (screenHeightPx * ratio).toInt(),
		)
	}
}
