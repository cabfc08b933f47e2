/*
 * Shows one in-app notification as a swipeable pop-up card at the top of the screen, with a
 * rocking bell, a one-line title, a two-line body and a close icon. The card's horizontal position
 * lives in offsetX: the drag callbacks write it and the offset modifier reads it. When a drag ends
 * past 150 px to the left, closeMessage is called, and every release snaps the card back. Tapping
 * the card calls onClick with the same item, and the close icon calls closeMessage directly.
 */
package com.quatavia.mobile.design.widgets.inapppopupnotification

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quatavia.mobile.design.R
import app.theme.LocalColorsHolder.LocalColors
import kotlin.math.abs

@Composable
fun InAppPopUpNotificationView(data:InAppPopUpContent, onClick: (InAppPopUpContent) -> Unit, closeMessage:(InAppPopUpContent) -> Unit) {
    // The bell starts tilted -30 degrees and the LaunchedEffect swings it to 30 and back forever,
    // so it rocks through 60 degrees with 300 ms per leg.
    val rotationAnimation = remember { Animatable(-30f) }
    // Horizontal drag offset in pixels; it only ever gets negative deltas added, so it stays at or
    // below zero until a release or close resets it to 0.
    var offsetX by remember { mutableFloatStateOf(0f) }
    // Raw pixels, compared with offsetX: a drag totalling -160 gives abs 160 >= 150 and dismisses,
    // while -120 just snaps back. Rightward moves are ignored, so dragging back part of the way
    // does not lower the total.
    val slideThreshold = 150f

    // remember has no key, so the same Animatable survives a change of data; only this coroutine
    // restarts, carrying on from the current angle toward 30.
    LaunchedEffect(data) {
        // With infiniteRepeatable, animateTo never returns; it stops only when a new data key or
        // leaving composition cancels the effect.
        rotationAnimation.animateTo(30f, infiniteRepeatable(tween(300), RepeatMode.Reverse))
    }

    // The outer box fills the screen and pins the card to the top-start corner.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.toInt(), 0) }
                .pointerInput(data) {
                    // The pointerInput key is data, so this block restarts when data changes;
                    // the drag callbacks then capture the current item, so closeMessage
                    // receives the item shown even if the same view is reused for a new one.
                    detectDragGestures(
                        onDragEnd = {
                            // Dismiss once dragged past the threshold, then snap back
                            if (abs(offsetX) >= slideThreshold) {
                                // This only notifies the caller; the card stays composed until the
                                // caller stops showing it.
                                closeMessage(data)
                            }
                            offsetX = 0f
                        },
                        onDragCancel = {
                            if (abs(offsetX) >= slideThreshold) {
                                // A cancelled gesture is handled like a finished one, so a drag
                                // that was already far enough still dismisses.
                                closeMessage(data)
                            }
                            offsetX = 0f
                        },
                        onDrag = { change, dragAmount ->
                            // Only leftward drags move the card
                            if (dragAmount.x <= 0) {
                                // The offset lambda reads offsetX during placement, so each change
                                // moves the card without rebuilding its content. Because offset
                                // comes before padding, the whole padded card moves.
                                offsetX += dragAmount.x
                            }
                        }
                    )
                }
                .padding(10.dp)
                .fillMaxWidth()
                .border(1.dp, LocalColors.current.accent, RoundedCornerShape(16.dp))
                .drawBehind {
                    // The shadow is drawn first, and the white background drawn after it covers
                    // the inside, so only the blurred edge shows around the card.
                    drawIntoCanvas { canvas ->
                        val paint = Paint()
                        // setShadowLayer exists only on the Android framework Paint, reached
                        // through asFrameworkPaint; the fill color here is transparent.
                        val frameworkPaint = paint.asFrameworkPaint()
                        frameworkPaint.color = android.graphics.Color.TRANSPARENT
                        // 5 dp blur with zero x and y offset spreads the shadow evenly on all
                        // sides, in black at alpha 40 of 255.
                        frameworkPaint.setShadowLayer(
                            5.dp.toPx(),
                            0f,
                            0f,
                            android.graphics.Color.argb(40, 0, 0, 0)
                        )
                        // The 16 dp corner radii match the RoundedCornerShape of the border and
                        // background, so the shadow follows the card's outline.
                        canvas.drawRoundRect(
                            0f,
                            0f,
                            size.width,
                            size.height,
                            16.dp.toPx(),
                            16.dp.toPx(),
                            paint
                        )
                    }
                }
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(start = 4.dp, top = 2.dp, end = 12.dp, bottom = 2.dp)
                .clickable { onClick(data) }

        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    // graphicsLayer applies the rotation at draw time, so the animation does not
                    // change the layout of the row.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_bell_normal),
                        contentDescription = "image description",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .graphicsLayer { rotationZ = rotationAnimation.value },
                        tint = LocalColors.current.accent
                    )
                }

                // weight(1f) gives the text column the width the two icons leave, so long text is
                // ellipsized rather than pushing the close icon off the card.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is limited to one line and the body below to two, so the card's
                    // height stays bounded.
                    Text(
                        text = data.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color(0xFF4D4D4D),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.pingfang_bold)),
                            fontWeight = FontWeight(500)
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = data.content,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = Color(0xFF808080),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500)
                        )
                    )
                }

                // Top padding sets the close icon lower in the row, although the row centres its
                // children vertically.
                Box(modifier = Modifier.padding(top = 10.dp)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "image description",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .width(16.dp)
                            .height(16.dp)
                            .clickable(enabled = true) {
                                closeMessage(data)
                                // This clears any offset left from an interrupted drag, so if the
                                // caller keeps the view, the card is not left shifted.
                                offsetX = 0f
                            },
                        tint = LocalColors.current.iconTint
                    )
                }
            }

        }
    }
}
