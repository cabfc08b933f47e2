/*
 * Groups ad targets with a size and optional valid ad sizes.
 */
package com.tormevia.nmg.model

data class AdData(
    val targets: List<Target>,
    val width: Int,
    val height: Int,
    val valid_ad_sizes: List<AdSizeData>?
)
