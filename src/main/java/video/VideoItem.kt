package video

/** The played item of the detail screen's player and lists: the detail's pieces name the video so. */
typealias VideoItem = VideoDetail
