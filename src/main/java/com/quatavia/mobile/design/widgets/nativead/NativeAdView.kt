/*
 * Draws a sponsored LandingEntry as a white, shadowed card or list row, chosen by
 * NativeAdStyleMode. NativeAdView picks the layout, and NativeAdCard and NativeAdListRow each
 * build the whole item from the entry's cover, title and sponsor. Both layouts make the whole item
 * clickable through onAction and attach impressionModifier, whose callback hands this same entry
 * to onImpression. The cover loads asynchronously over a light-grey background and placeholder,
 * and the title and sponsor are clipped with an ellipsis.
 */
package com.quatavia.mobile.design.widgets.nativead

import ads.LandingEntry
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DesignTheme
import coil.compose.AsyncImage
import com.quatavia.mobile.design.R
import com.quatavia.mobile.design.extensions.impressionModifier

/**
 * An ARGB colour whose high byte is the alpha, so it is a mostly transparent black, used for both
 * the ambient and spot shadow of either layout.
 */
private val shadowColor = Color(0x1A000000)

/**
 * A native ad in the given style; a tap runs onAction, and onImpression gets the entry once it is
 * seen. A null style draws nothing.
 */
@Composable
fun NativeAdView(
    modifier: Modifier,
    entry: LandingEntry,
    style: NativeAdStyleMode?,
    onAction: () -> Unit,
    onImpression: (Any?) -> Any?
) {
    // The when covers each enum constant plus null, so a new style needs its own branch here.
    when (style) {
        NativeAdStyleMode.CARD -> NativeAdCard(entry, modifier, onAction, onImpression)
        NativeAdStyleMode.LIST -> NativeAdListRow(entry, modifier, onAction, onImpression)
        null -> Unit
    }
}

/** Card layout: cover image above the title and the sponsor. */
@Composable
fun NativeAdCard(entry: LandingEntry, modifier: Modifier, onAction: () -> Unit, onImpression: (Any?) -> Any?) {
    // Only the top corners are rounded, so the image's bottom edge meets the text below it square.
    val imageShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
    // The caller's modifier comes first and so wraps everything else. The shadow is drawn before
    // the rounded white background, and clickable comes after it, so a tap anywhere on the card
    // runs onAction.
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
            .shadow(8.dp, ambientColor = shadowColor, spotColor = shadowColor)
            .background(Color.White, RoundedCornerShape(16.dp))
            .clickable(onClick = onAction)
            .impressionModifier(entry) { onImpression(entry) }
    ) {
        // The grey background shows behind the placeholder until the cover arrives. The aspect
        // ratio derives the height from the full width, so a 190dp-wide card gets an image about
        // 100dp tall, and Crop fills that box and trims the overflow.
        AsyncImage(
            model = entry.cover,
            contentDescription = stringResource(R.string.description),
            modifier = Modifier.fillMaxWidth().background(Color.LightGray, imageShape).aspectRatio(1.9043062f).clip(imageShape),
            placeholder = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.Crop
        )
        // A long title wraps to at most three lines, and the third ends in an ellipsis.
        Text(
            entry.title,
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(color = DesignTheme.colors.gray90, fontSize = 18.sp, fontWeight = FontWeight(500), lineHeight = 21.sp)
        )
        // uppercase() ignores the device locale, so the sponsor line reads the same everywhere.
        Text(
            entry.sponsor.uppercase(),
            Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(color = DesignTheme.colors.gray60, fontSize = 14.sp, fontWeight = FontWeight(400), letterSpacing = 0.28.sp)
        )
    }
}

/** List layout: cover image beside a column with the title and the sponsor. */
@Composable
fun NativeAdListRow(entry: LandingEntry, modifier: Modifier, onAction: () -> Unit, onImpression: (Any?) -> Any?) {
    // Only the left corners are rounded, because the image sits at the row's start edge.
    val imageShape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
    // The fixed 102dp height is what the image and the fillMaxHeight column below stretch to.
    // Unlike the card, the shadow is applied before fillMaxWidth.
    Row(
        modifier = modifier.shadow(8.dp, ambientColor = shadowColor, spotColor = shadowColor)
            .fillMaxWidth().height(102.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickable(onClick = onAction)
            .impressionModifier(entry) { onImpression(entry) }
    ) {
        // The image has a fixed width and takes the row's height, with no aspect ratio, so Crop
        // trims the cover to 199 by 102dp.
        AsyncImage(
            model = entry.cover,
            contentDescription = stringResource(R.string.description),
            modifier = Modifier.width(199.dp).background(Color.LightGray, imageShape).clip(imageShape),
            placeholder = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.Crop
        )
        // The column takes the width left beside the image, and it has no end padding.
        // SpaceBetween keeps the title at the top and the sponsor at the bottom, whatever the
        // title's line count.
        Column(
            Modifier.padding(start = 11.dp, top = 10.dp, bottom = 8.dp).fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The title has no padding of its own, since the column's padding already insets it.
            Text(
                entry.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(color = DesignTheme.colors.gray90, fontSize = 15.sp)
            )
            // The sponsor is uppercased, as in the card, but here it is drawn at 16sp, a size
            // larger than the 15sp title.
            Text(
                entry.sponsor.uppercase(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = DesignTheme.colors.gray60, fontSize = 16.sp)
            )
        }
    }
}
