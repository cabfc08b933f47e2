package com.tormevia.nmg.widget.homepage.digitalcover

/**
 * Whether music is playing on the device.
 */
enum class MusicActivation {
    /**
     * ACTIVE while music is playing, INACTIVE otherwise.
     */
    ACTIVE,
    INACTIVE
}
