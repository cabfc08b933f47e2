package com.tormevia.nmg.viewmodel

/**
 * Busy is set before the fetch and cleared after the emits or on failure, so a failed fetch clears
 * busy and emits nothing.
 */
internal suspend fun DaldatixProfileRecordViewModel.loadRecord(page: Int) {
    busy.value = true
    try {
        val daldatixRecordData = _repository.getDaldatixRecordData(page)
        loading.emit(page)
        items.emit(daldatixRecordData.data)
        count.emit(daldatixRecordData.summary.count)
    } finally {
        busy.value = false
    }
}
