/*
 * Holds an Android upgrade notice: version, info text and an optional button label.
 */
package com.tormevia.nmg.model

class RecommendedUpgrade (
    val android: Android
  ) {
    class Android(
        val version: String,
        val info: String,
        val recommend_button: String?
    )
}
