/*
 * Draws map pins and cluster bubbles for campaign items with Compose. For a cluster, the item
 * positions are turned into points and the convex-hull diameter decides the shape. If the items
 * almost coincide, a duplicate pin is drawn, in a larger selected form when the selected cluster
 * holds the same items. Otherwise a white-bordered circle is drawn, sized and labelled by count
 * buckets. Single markers pick a selected or unselected theme and draw either a drawable resource
 * or a bitmap that Glide loads off the main thread into remembered state.
 */
package com.tormevia.nmg.model

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.LatLngBounds
import com.tormevia.nmg.journey.map.core.DistanceCalculator
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.withContext
import clustering.MapCluster
import app.geometry.Point2
import kotlinx.coroutines.Dispatchers

/**
 * Glide's submit().get() blocks until the image is decoded at its original size, which is why it
 * runs on the IO dispatcher. Any exception is printed and turned into null, so callers cannot tell
 * a failed load from a missing image.
 */
private suspend fun getCustomIconFromUrl(context: Context, imageUrl: String): Bitmap? {
  return withContext(Dispatchers.IO) {
    return@withContext try {
      Glide.with(context)
        .asBitmap()
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .get()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}

@Composable
fun MapCluster<MapCampaignClusterItem>.clusterContent(selectedItem: MapCluster<MapCampaignClusterItem>?) {
  println("[color]clusterContent, size=$size")
  val display = getRangeText(size)
  val clusterSize = getMapCampaignSize(size)
  val color = getMapCampaignColor(size = size)
  val builder: LatLngBounds.Builder = LatLngBounds.builder()
  for (item in items) {
    builder.include(item.position)
  }
  val bounds = items.map { it.toPoint() }
  // The points are built as (latitude, longitude), so the diameter is compared against the
  // threshold below in those coordinate units.
  val (p1, p2, distance) = DistanceCalculator.ConvexHullDiameter.findDiameter(bounds)
  println("p1=$p1, p2=$p2, distance=$distance")
  // All items share (almost) the same position: show a duplicate pin instead of a counter
  if (distance <= 0.0001) {
    if (selectedItem != null) {
      // List equality compares the elements in order, so the selected variant is shown only when
      // both clusters hold equal items in the same order.
      if (selectedItem.items==items) {
        println("p1=$p1, p2=$p2, distance=$distance, selected")
        MapCampaignDuplicatePin(
          Modifier
            .width(61.dp)
            .height(82.dp),
          R.drawable.icon_duplicate_selected
        )
        // Returning here keeps the normal-size pin below from also being drawn.
        return
      }
    }
    println("p1=$p1, p2=$p2, distance=$distance, normal")
    MapCampaignDuplicatePin(
      Modifier
        .width(45.dp)
        .height(66.dp),
      R.drawable.icon_duplicate
    )
  } else {
    // The painter is null here, so the circle always shows the count label.
    ClusterContent(
      color = color,
      painter = null,
      text = display,
      modifier = Modifier.size(clusterSize.dp)
    )
  }
}

@Composable
fun getMapCampaignColor(size: Int): Color {
  val input = R.color.map_cluster_ef8e34
  return colorResource(input)
}

/**
 * The count is mapped to a bucket label: 7 gives "7" and 10 gives "10", but 11 gives "10+" and 150
 * gives "100+". A negative size falls through to "1000+".
 */
private fun getRangeText(size: Int): String {
  val display = when (size) {
    in 0..10 -> {
      size.toString()
    }

    in (10 + 1)..49 -> {
      "10+"
    }

    in 50..99 -> {
      "50+"
    }

    in 100..199 -> {
      "100+"
    }

    in 200..999 -> {
      "200+"
    }

    else -> {
      "1000+"
    }
  }
  println("[color]display=$display, size=$size")
  return display
}

/**
 * This returns the circle diameter in dp for the same count buckets. All counts up to 49 share 36,
 * 120 gives 48, and 1000 or any negative count gives 64.
 */
fun getMapCampaignSize(size: Int): Int {
  val clusterSize = when (size) {
    in 0..10 -> {
      36
    }

    in (10 + 1)..49 -> {
      36
    }

    in 50..99 -> {
      40
    }

    in 100..199 -> {
      48
    }

    in 200..999 -> {
      58
    }

    else -> {
      64
    }
  }
  return clusterSize
}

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
      modifier = clusterCircleLarge(color),
      contentAlignment = Alignment.Center
    ) {
      // A painter takes precedence over the text. With no painter and empty text, only the plain
      // coloured circle is drawn.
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

fun MapCampaignClusterItem.toPoint() : Point2{
  return Point2(position.latitude,position.longitude)
}

@Composable
fun MapCampaignClusterItemContentUrl(
  modifier: Modifier,
  url: String
){
  val currentContext = LocalContext.current
  Surface(
    modifier = modifier,
    color = Color.Transparent
  ) {
    // The bitmap is remembered without a key, so when the url changes the old image stays on
    // screen until the new load assigns its result. A failed load assigns null.
    var bitmap: Bitmap? by remember { mutableStateOf(null) }
    // Keying on the url restarts the load whenever the url changes and cancels the previous one.
    LaunchedEffect(key1 = url) {
      bitmap = getCustomIconFromUrl(currentContext,url)
    }
    if (bitmap != null) {
      Image(
        bitmap = bitmap!!.asImageBitmap(),
        contentDescription = ""
      )
    }
  }
}

@Composable
fun MapCampaignClusterItemContent(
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

@Composable
fun MapCampaignClusterItem.markerContent() {
  // In the URL branch an image is drawn only when the chosen theme has a non-null icon URL. When
  // the theme itself is missing, the item is only logged as JSON and nothing is drawn.
  if (iconType==MapCampaignClusterItemIconType.URL) {
    val icon = if(selected){
      this.icon?.selectedTheme
    } else {
      this.icon?.unselectedTheme
    }
    if (icon?.icon != null) {
      MapCampaignClusterItemContentUrl(
        modifier = Modifier
          .width(icon.iconWidth.dp)
          .height(icon.iconHeight.dp),
        url = icon.icon
      )
    }
    if (icon==null) {
      println("selected=${selected}, icon=$icon, ${GsonUtils.toJson(this)}")
    }
  } else {
    val icon = if(selected){
      iconDrawableIdSelected
    } else {
      iconDrawableIdUnselected
    }
    // Size and drawable both come from the selected or unselected resource entry, so each state
    // can use its own dimensions.
    MapCampaignClusterItemContent(
      modifier = Modifier
        .width(icon.iconWidth.dp)
        .height(icon.iconHeight.dp),
      painter = painterResource(id = icon.iconDrawableId)
    )
    println("icon=iconDrawableId")
  }
}

@Composable
fun MapCampaignDuplicatePin(
  modifier: Modifier,
  iconRes: Int
) {
  Surface(
    modifier = modifier,
    color = Color.Transparent
  ) {
    // The same modifier is applied to both the Surface and the Image, so the image is held to the
    // pin's width and height.
    Image(
      painterResource(id = iconRes),
      contentDescription = "",
      modifier = modifier
    )
  }
}

@Composable
fun MapCampaignDuplicatePin(
  modifier: Modifier,
  url: String
) {
  val currentContext = LocalContext.current
  Surface(
    modifier = modifier,
    color = Color.Transparent
  ) {
    var bitmap: Bitmap? by remember { mutableStateOf(null) }
    LaunchedEffect(key1 = url) {
      bitmap = getCustomIconFromUrl(currentContext,url)
    }
    if (bitmap != null) {
      Image(
        bitmap = bitmap!!.asImageBitmap(),
        contentDescription = ""
      )
    }
  }
}
