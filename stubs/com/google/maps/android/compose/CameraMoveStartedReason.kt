// Stand-in for maps-compose's CameraMoveStartedReason (maps-compose is not served for this Compose version).
package com.google.maps.android.compose

enum class CameraMoveStartedReason(val value: Int) {
    UNKNOWN(-2),
    NO_MOVEMENT_YET(-1),
    GESTURE(1),
    API_ANIMATION(2),
    DEVELOPER_ANIMATION(3),
}
