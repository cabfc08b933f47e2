/*
 * Polls the visible items once per interval while the lifecycle is at least STARTED, and emits
 * each key whose item has stayed visible for staleAfterMillis. After emitting, a key stays in
 * impressionStartTimes, which nothing here clears, so each key is emitted once per tracker.
 */
package com.quatavia.mobile.design.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * ImpressionTracker는 아이템의 가시성 추적을 관리하고 노출(Impression)을 감지합니다.
 *
 * 이 클래스는 비동기적으로 아이템을 폴링하고 다음을 감지합니다.
 * - 아이템이 처음 노출될 때
 *
 */
class ImpressionTracker(
    lifecycle: Lifecycle,
) {

    private val staleAfterMillis: Long = 1000L
    private val pollIntervalMillis: Long = 1000L
    val visibilityRatio: Float = 0.5f
    val currentTimeProvider: () -> Long = { Clock.System.now().toEpochMilliseconds() }

    private val impressionEvents = MutableSharedFlow<Any>()
    val impressions = impressionEvents.asSharedFlow()

    val impressionStartTimes = LinkedHashMap<Any, Impression>()
    val visibleItems = LinkedHashMap<Any, ImpressionRecord>()

    /**
     * 폴링 루프가 실행된 횟수를 셉니다.
     */
    private var loopCount: Long = -1

    init {
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    // loopCount starts at -1 so the first pass records 0, and it keeps counting
                    // across lifecycle restarts.
                    loopCount++

                    val currentTime = currentTimeProvider()
                    // With the 1000 ms threshold, an item with startTime 5000 is skipped at 5800
                    // (5000 > 4800) and taken at 6800 (5000 <= 5800).
                    val impressions = visibleItems.values.toList()
                        .filter { item -> item.startTime <= currentTime - staleAfterMillis }
                        .filter { item -> !impressionStartTimes.toMap().containsKey(item.key) }

                    impressions.forEach { item ->
                        impressionStartTimes[item.key] = Impression(
                            key = item.key,
                            impressionLoopCount = loopCount
                        )

                        // The flow has no replay or buffer, so emit waits for every current
                        // collector, and a key emitted while there are none is lost.
                        impressionEvents.emit(item.key)
                    }

                    delay(pollIntervalMillis)
                }
            }
        }
    }
}
