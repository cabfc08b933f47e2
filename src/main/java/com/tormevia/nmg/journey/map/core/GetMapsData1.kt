/*
 * invoke takes no arguments and performs no work when called.
 */
package com.tormevia.nmg.journey.map.core

internal class GetMapsData1 {

    suspend operator fun invoke() {
    }
}
