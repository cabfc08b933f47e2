/*
 * Builds the default widget list and its comma-joined parameter string.
 */
package com.tormevia.nmg.model

fun defaultWidgets(): List<WidgetsDefaultDTO> {
    return listOf(WidgetsDefaultDTO.RANKING_WIDGET)
}
/**
 * With a single entry the result is that entry's param, with no comma.
 */
fun defaultWidgetsString(): String = defaultWidgets().joinToString(",") { it.param }
