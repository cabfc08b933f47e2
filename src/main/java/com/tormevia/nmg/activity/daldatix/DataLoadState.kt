package com.tormevia.nmg.activity.daldatix

/** The states of a daldaTix page load that the list screens tell apart. */
sealed class DataLoadState {
    object Success : DataLoadState()

    object NoMoreData : DataLoadState()

    object Loading : DataLoadState()

    object NoData : DataLoadState()

    object Error : DataLoadState()
}
