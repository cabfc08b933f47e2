/*
 * Holds player options in a JSONObject and prints them as that object's JSON text. DEFAULT is
 * built once, when the companion loads, from a JsonBuilder given "controls".
 */
package app.player

import builder.JsonBuilder
import org.json.JSONObject

/**
 * Player options held as a JSON object.
 */
class PlayerOptions(@JvmField val json: JSONObject) {
    override fun toString(): String {
        return json.toString()
    }

    companion object {
        @JvmField
        val DEFAULT = PlayerOptions(defaultOptions())

        private fun defaultOptions(): JSONObject {
            return JsonBuilder(17).apply {
                putValue(1, "controls")
            }.json as JSONObject
        }
    }
}
