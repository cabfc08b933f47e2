package com.tormevia.nmg.viewmodel

/**
 * Busy is set before the fetch and cleared after the emits, so a failed fetch leaves busy true and
 * emits nothing.
 */
internal suspend fun DaldatixProfileRecordViewModel.loadRecord(page: Int) {
    busy.value = true
    val daldatixRecordData = _repository.getDaldatixRecordData(page)
    loading.emit(page)
    items.emit(daldatixRecordData.data)
    count.emit(daldatixRecordData.summary.count)
    busy.value = false
}
