package com.tormevia.nmg.model.magazine

/**
 * An issue with its download state, as the magazine lists show it.
 */
data class MagazineWrapper(
    val data: MagazineItem,
    var download: DownloadState
)

/**
 * A new state starts as UNDOWNLOAD with progress 0. Both fields are changed in place.
 */
class DownloadState {
    var state: State = State.UNDOWNLOAD
    var progress: Int = 0

    enum class State {
        UNDOWNLOAD,
        DOWNLOADING,
        DOWNLOADED
    }
}
