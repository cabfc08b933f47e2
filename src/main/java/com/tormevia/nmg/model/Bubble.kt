/*
 * A bubble entry whose icon defaults to null in the constructor.
 */
package com.tormevia.nmg.model

data class Bubble(
    val id: Int,
    val name: String,
    val type: String,
    val icon: String? = null
)
