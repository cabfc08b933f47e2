/*
 * Draws map cluster bubbles and single-marker icons in Compose. A cluster's item count drives
 * three separate lookups: getRangeText makes the label, getSize the diameter in dp, and getColor
 * the colour resource. clusterContent passes all three to ClusterContent, which wraps a circular
 * Box styled by clusterCircleLarge in a white-bordered circular Surface. Single items go through
 * markerContent, which shows a 44 dp image from a drawable resource on a transparent background.
 */
package com.tormevia.nmg.model

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.maps.android.clustering.Cluster

import hk.gotrip.mobileapp.R

/**
 * Shows the image when a painter is given, otherwise the text; with no painter and empty text only
 * the ringed circle is drawn.
 */
@Composable
private fun ClusterContent(
    color: Color,
    painter: Painter? = null,
    text: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        border = BorderStroke(1.dp, Color.White)
    ) {
        Box(
            modifier = clusterCircleLarge(color = color),
            contentAlignment = Alignment.Center
        ) {
            if (painter == null) {
                if (text.isNotEmpty()) {
                    Text(
                        text = text,
                        color = Color.White
                    )
                }
            } else {
                Image(
                    painter = painter,
                    contentDescription = ""
                )
            }
        }
    }
}

@Composable
fun ClusterItemContent(
    modifier: Modifier,
    painter: Painter
) {
    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {
        Image(
            painter = painter,
            contentDescription = ""
        )
    }
}

/**
 * Filled circle of [color] with a [bgcolor] ring around it.
 */
fun clusterCircleLarge(
    color: Color,
    bgcolor: Color = Color.White
): Modifier {
    // The 3 dp ring is applied last, so it is drawn over the fill along the clipped circle edge.
    return Modifier
        .clip(CircleShape)
        .background(color)
        .padding(0.dp)
        .background(color, CircleShape)
        .clip(CircleShape)
        .background(color)
        .border(BorderStroke(3.dp, bgcolor), CircleShape)
}

@Composable
fun Cluster<*>.clusterContent() {
    // For a cluster of 10 items this gives the label "10+", a 36 dp diameter and the small colour,
    // because the colour and size bands change at 11 while the label bands change at 10.
    val rangeText = getRangeText(count = this.size)
    val size = getSize(count = this.size)
    ClusterContent(
        color = getColor(size = this.size),
        text = rangeText,
        modifier = Modifier.size(size.dp)
    )
}

/**
 * The bands go by item count: 0–10, 11–49 and 50–99, and any other value, negative ones included,
 * falls to the large colour.
 */
@Composable
fun getColor(size: Int): Color {
    return colorResource(
        when (size) {
            in 0..10 -> R.color.map_search_cluster_circle_small
            in 11..49 -> R.color.map_search_cluster_circle_medium
            in 50..99 -> R.color.map_search_cluster_circle_regular
            else -> R.color.map_search_cluster_circle_large
        }
    )
}

/**
 * Counts of 10 and above are rounded down to a band label, so 75 becomes "50+"; counts below 10
 * are shown exactly.
 */
private fun getRangeText(count: Int): String {
    return when {
        count > 99 -> "100+"
        count in 50..99 -> "50+"
        count in 20..49 -> "20+"
        count in 10..19 -> "10+"
        else -> count.toString()
    }
}

@Composable
fun NMGClusterItemProtocol.markerContent() {
    ClusterItemContent(
        modifier = Modifier.size(44.dp),
        painter = painterResource(id = getDrawbleId())
    )
}

private fun getDrawableID(count: Int): Int {
    return when (count) {
        in 0..10 -> R.drawable.map_search_cluster_circle_small
        in 11..49 -> R.drawable.map_search_cluster_circle_medium
        in 50..99 -> R.drawable.map_search_cluster_circle_regular
        else -> R.drawable.map_search_cluster_circle_large
    }
}

/**
 * The size will be a circle with the dimension.
 */
fun getSize(count: Int): Int {
    // Any count outside 0–99, negative ones included, gives the largest diameter of 44.
    return when (count) {
        in 0..10 -> 36
        in 11..99 -> 40
        else -> 44
    }
}
