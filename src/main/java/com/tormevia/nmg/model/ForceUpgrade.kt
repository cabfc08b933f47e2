/*
 * Wraps Android upgrade data: minimum version, description, app URL and optional button text.
 */
package com.tormevia.nmg.model

class ForceUpgrade(val android: Android) {

    class Android(
        val min_version: String,
        val description: String,
        val app_url: String,
        val force_upgrade_button: String?
    )
}
