/*
 * Builds the bottom sheets of a map dining campaign: a banner card, a category list, a restaurant
 * list and a restaurant detail page, plus the cards, editor-pick panel and vote button they
 * contain. Each of the four sheet composables keeps one pixel offset, offsetY, that pushes its
 * content down from where it is laid out. Drags, nested scrolls from the content and fractions
 * received on a SharedFlow all write that offset, and animateIntOffsetAsState turns each new
 * target into a smooth move. The content composables draw the cards, sized from a pixel height
 * handed down by the sheet, and report clicks back through callbacks.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.quatavia.mobile.design.R
import com.quatavia.mobile.design.extensions.categoryItems
import com.tormevia.nmg.journey.map.core.CategoryListState
import com.tormevia.nmg.journey.map.core.MapClusterItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.theme.DesignTheme
import theme.LocalDesignColors
import kotlin.math.abs
import kotlin.math.min

/**
 * Banner sheet whose offset runs from endOffsetY, which is 0, down to startOffsetY, which is
 * derived from the measured banner height. Offsets are pixels measured against height, and a
 * larger offsetY moves the banner further down. Unlike the list sheets, it starts at offset 0 and
 * is not bottom-aligned inside a full-size Box. It reports each settled target offset through
 * onOffsetChanged, and on release it snaps only to startOffsetY or 0.
 */
@Composable
fun MapCampaignBannerView(
    marker: DiningMarker,
    designTheme: DesignTheme = DesignTheme,
    height: Float,
    onClick: (DiningMarker) -> Unit,
    updateOffsetY: SharedFlow<Float>,
    onOffsetChanged: (Int) -> Unit
) {
    // Seeds contentHeight until the Box has been measured; for example, height 2000 gives 1000.
    val startHeight = height * 0.5f
    var contentHeight by remember { mutableStateOf(startHeight) }
    val maxStartOffsetY = height * 0.3
    // The measured height less 600 px, capped at 30% of height and truncated to Int. With height
    // 2000, the unmeasured 1000 gives min(400, 600) = 400, and a measured 1300 gives min(700, 600)
    // = 600. Content under 600 px tall makes startOffsetY negative. The drag clamp then pins the
    // banner at 0, onPostScroll never moves it, and the snap filter drops that value.
    val startOffsetY = min((contentHeight - 600.0f).toInt(), maxStartOffsetY.toInt())
    println("contentHeight=${contentHeight - 600.0f}, startOffsetY=$startOffsetY, (screenHeightPx * 0.30)=$maxStartOffsetY")
    // Always 0, the banner's laid-out position with no push down.
    val endOffsetY = (0 * height).toInt()
    // The banner has no intermediate resting position.
    val partOffsetY = -1
    // Every offset write below runs on this composition-bound scope, which is cancelled when the
    // banner leaves the composition.
    val scope = rememberCoroutineScope()
    // Target offset in pixels, starting at endOffsetY (0).
    var offsetY by remember { mutableStateOf(endOffsetY) }
    // Animated follower of offsetY. The Column reads it inside its offset lambda, so animation
    // frames re-place the content rather than recompose it.
    val animatedOffset = animateIntOffsetAsState(IntOffset(0, offsetY))
    val listState = rememberLazyListState()
    // Keyed on startOffsetY, so the connection is rebuilt with the new lower bound once the banner
    // has been measured. It reads offsetY through the delegated state and so always sees the
    // current target.
    val nestedScrollConnection = remember(startOffsetY) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling up first pulls the sheet up to its top position.
                if (available.y < 0 && offsetY > endOffsetY) {
                    // A negative available.y lowers offsetY, clamped at endOffsetY. For example,
                    // 300 with -120 gives 180, and 50 with -120 gives 0.
                    scope.launch { offsetY = maxOf(endOffsetY, offsetY + available.y.toInt()) }
                    // The whole delta is reported as consumed, so the child does not scroll on
                    // this event, even when the clamp used only part of it.
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Scrolling down past the top of the list pushes the sheet down again.
                if (available.y > 0 && listState.firstVisibleItemIndex == 0 && offsetY < startOffsetY) {
                    // Positive leftover moves the banner down, capped at startOffsetY. At offsetY
                    // 500 with startOffsetY 600 and available.y 150, the result is 600.
                    scope.launch { offsetY = minOf(startOffsetY, offsetY + available.y.toInt()) }
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }
        }
    }
    // Set for the length of a drag; while it is true, onOffsetChanged is not called.
    var isDragging by remember { mutableStateOf(false) }
    var isMoving by remember { mutableStateOf(false) }
    // Keyed on Unit, so one collector runs for the banner's lifetime. Each value is a fraction of
    // height: 0.25 with height 2000 moves offsetY to 500. Values are not clamped to the drag
    // range.
    LaunchedEffect(Unit) {
        // Moves the sheet when another component requests a new position.
        updateOffsetY.collect { percent ->
            scope.launch { offsetY = (height * percent).toInt() }
        }
    }
    // Relaunched whenever isDragging or offsetY changes. It hands over the target offset, not the
    // animated one, so moves made during a drag are reported only after the drag ends.
    LaunchedEffect(isDragging, offsetY) {
        if (!isDragging) {
            onOffsetChanged(offsetY)
        }
    }
    // Measures the banner itself: onGloballyPositioned writes its pixel height into contentHeight,
    // which recomputes startOffsetY on the next composition. Because offset changes only
    // placement, this size does not change with offsetY.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { contentHeight = it.size.height.toFloat() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset { animatedOffset.value }
                .nestedScroll(nestedScrollConnection)
                .pointerInput(startOffsetY) {
                    // On release, the banner snaps to the nearer non-negative resting offset. With
                    // startOffsetY 600, a release at 250 is 350 from 600 and 250 from 0, so it
                    // snaps to 0; a release at 320 snaps to 600. On a tie, minByOrNull keeps the
                    // first entry, startOffsetY. endOffsetY is 0, so the filtered list is never
                    // empty.
                    detectVerticalDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = {
                            isDragging = false
                            isMoving = false
                            // Snap to the closest resting position; negative positions are unused.
                            val target = listOf(startOffsetY, partOffsetY, endOffsetY)
                                .filter { it >= 0 }
                                .minByOrNull { abs(it - offsetY) } ?: offsetY
                            scope.launch { offsetY = target }
                        },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            isMoving = true
                            scope.launch {
                                // dragAmount is positive for a downward drag. The sum is clamped
                                // to endOffsetY..startOffsetY, and change.consume() above keeps
                                // other handlers from acting on the same movement.
                                offsetY = maxOf(endOffsetY, minOf(startOffsetY, offsetY + dragAmount.toInt()))
                            }
                        }
                    )
                }
                .drawWithContent { drawContent() }
        ) {
            // The banner's size is tracked by the outer Box, not through the empty onSizeChanged
            // passed here.
            BannerContent(
                modifier = Modifier,
                data = marker,
                designTheme = designTheme,
                onSizeChanged = {},
                height = startHeight,
                onClick = onClick
            )
        }
    }
}

/**
 * Draws the banner card: a white card rounded at the top with a theme-coloured border, holding a
 * handle bar, a one-line title, up to three lines of content and the banner image. Only the image
 * area is clickable, and it passes data to onClick. The card's measured size is forwarded to
 * onSizeChanged.
 */
@Composable
fun BannerContent(
    modifier: Modifier,
    data: DiningMarker,
    designTheme: DesignTheme,
    onSizeChanged: (IntSize) -> Unit,
    height: Float,
    onClick: (DiningMarker) -> Unit
) {
    val density = LocalDensity.current
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // The border width is one pixel converted to dp, so it stays one physical pixel on any
    // density. Background is painted before clip, and the border after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, shape)
            .clip(shape)
            .border(with(density) { 1f.toDp() }, designTheme.colors.primary, shape)
            .onSizeChanged { onSizeChanged(it) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .padding(start = 16.dp, top = 5.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // Drag handle
            Box(
                modifier = Modifier
                    .padding(top = 5.dp, bottom = 16.dp)
                    .height(3.dp)
                    .width(100.dp)
                    .background(Color(android.graphics.Color.parseColor("#FFD8C3")), RectangleShape)
                    .align(Alignment.CenterHorizontally)
            )
            // A long title is cut to one line with an ellipsis.
            Text(
                data.title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color(android.graphics.Color.parseColor("#FF5900")),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(900)
                ),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Centred and capped at three lines; the 19.6 sp line height is 1.4 times the 14 sp
            // font size.
            Text(
                data.content,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 19.6.sp
                ),
            )
        }
        // Only this image area takes clicks; the title and text above do not call onClick.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(data) }
        ) {
            val bannerUrl = data.bannerUrl
            // The URL serves as both the memory and the disk cache key, so a repeated banner URL
            // is served from cache. The placeholder shows until loading finishes, and crossfade
            // blends the image in.
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .placeholder(R.drawable.placeholder)
                    .data(bannerUrl)
                    .crossfade(true)
                    .memoryCacheKey(bannerUrl)
                    .diskCacheKey(bannerUrl)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = stringResource(R.string.description),
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Crop
            )
            // Drawn after the image in the same Box, this 100 dp overlay fades from opaque white
            // at its top to transparent. It blends the top edge of the image into the white text
            // area above.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(android.graphics.Color.parseColor("#ffffff")),
                                Color(android.graphics.Color.parseColor("#00ffffff"))
                            )
                        )
                    )
                    .align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Category list sheet with three resting offsets from MapCampaignCategoryListViewMode, each a
 * fraction of height in pixels; it starts at PART. Drags and scrolls are clamped between END and
 * START, so END's offset must not exceed START's. The content is a CategoryItemList that shares
 * listState with the nested scroll handling.
 */
@Composable
fun MapCampaignCategoryListView(
    designTheme: DesignTheme = DesignTheme,
    header: (@Composable () -> Unit)?,
    state: ClusterListState,
    height: Float,
    onDismiss: () -> Unit,
    onItemClick: (Int, String) -> Unit,
    updateOffsetY: SharedFlow<Float>
) {
    // The list is 95% of height tall; height 2000 gives 1900 px.
    val listHeight = height * 0.95f
    // Each offset is fraction times height, truncated. For example, a fraction of 0.4 with height
    // 2000 puts the sheet 800 px below its bottom-aligned place.
    val startOffsetY = (MapCampaignCategoryListViewMode.START.screenPercent * height).toInt()
    val partOffsetY = (MapCampaignCategoryListViewMode.PART.screenPercent * height).toInt()
    val endOffsetY = (MapCampaignCategoryListViewMode.END.screenPercent * height).toInt()
    val scope = rememberCoroutineScope()
    var offsetY by remember { mutableStateOf(partOffsetY) }
    val animatedOffset = animateIntOffsetAsState(IntOffset(0, offsetY))
    // One collector for the sheet's lifetime. Each emitted fraction is multiplied by height
    // without clamping; 0.5 with height 2000 sets offsetY to 1000.
    LaunchedEffect(Unit) {
        // Moves the sheet when another component requests a new position.
        updateOffsetY.collect { percent ->
            scope.launch { offsetY = (height * percent).toInt() }
        }
    }
    // Also handed to the LazyColumn in CategoryItemList, so onPostScroll can tell when that list
    // shows its first item.
    val listState = rememberLazyListState()
    // Routes list scrolls through the sheet. Upward scrolls raise the sheet to END before the list
    // moves, and downward leftover at the list top lowers it.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling up first pulls the sheet up to its top position.
                if (available.y < 0 && offsetY > endOffsetY) {
                    // For example, offsetY 800 with endOffsetY 100 and available.y -150 gives 650.
                    // The full delta is reported as consumed, so the list stays put meanwhile.
                    scope.launch { offsetY = maxOf(endOffsetY, offsetY + available.y.toInt()) }
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Scrolling down past the top of the list pushes the sheet down, stopping at the middle position first.
                val lowest = if (offsetY < partOffsetY) partOffsetY else startOffsetY
                if (available.y > 0 && listState.firstVisibleItemIndex == 0 && offsetY < lowest) {
                    scope.launch { offsetY = minOf(lowest, offsetY + available.y.toInt()) }
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }
        }
    }
    var isDragging by remember { mutableStateOf(false) }
    var isMoving by remember { mutableStateOf(false) }
    // A full-size Box lets the column align to the bottom; the offset then pushes it down from
    // there.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .offset { animatedOffset.value }
                .nestedScroll(nestedScrollConnection)
                .pointerInput(Unit) {
                    // On release, the sheet snaps to the nearest of the three offsets; ties go to
                    // the earlier entry in START, PART, END order. With 1700, 1000 and 100, a
                    // release at 1300 is 300 from PART and 400 from START, so it snaps to 1000.
                    detectVerticalDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = {
                            isDragging = false
                            isMoving = false
                            // Snap to the closest resting position.
                            val target = listOf(startOffsetY, partOffsetY, endOffsetY)
                                .minByOrNull { abs(it - offsetY) } ?: offsetY
                            scope.launch { offsetY = target }
                        },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            isMoving = true
                            scope.launch {
                                // Each drag step moves offsetY by dragAmount, clamped to
                                // endOffsetY..startOffsetY.
                                offsetY = maxOf(endOffsetY, minOf(startOffsetY, offsetY + dragAmount.toInt()))
                            }
                        }
                    )
                }
                .drawWithContent { drawContent() }
        ) {
            CategoryItemList(
                designTheme = designTheme,
                header = header,
                state = state,
                onDismiss = onDismiss,
                onItemClick = onItemClick,
                listState = listState,
                height = listHeight
            )
        }
    }
}

/**
 * Draws the category sheet body at a fixed pixel height. A top row holds the optional header and a
 * close button, an optional title follows, then a LazyColumn filled by the categoryItems extension
 * from state. The title is read after casting state to CategoryListState. listState comes from the
 * caller, so the sheet's nested scroll handling watches the same list.
 */
@Composable
fun CategoryItemList(
    designTheme: DesignTheme = DesignTheme,
    header: (@Composable () -> Unit)?,
    state: ClusterListState,
    onDismiss: () -> Unit,
    onItemClick: (Int, String) -> Unit,
    listState: LazyListState,
    height: Float
) {
    val density = LocalDensity.current
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // The pixel height is converted to dp for a fixed column height. The border is one physical
    // pixel drawn inside the clipped rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(with(density) { height.toDp() })
            .background(Color.White, shape)
            .clip(shape)
            .border(with(density) { 1f.toDp() }, designTheme.colors.primary, shape)
            .padding(bottom = 38.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // With no header, the close button is the only child of the row.
            if (header != null) {
                Box(modifier = Modifier.padding(start = 16.dp, top = 20.dp)) {
                    header()
                }
            }
            // Tapping the 30 dp close icon only calls onDismiss; the sheet offset is not changed
            // here.
            Box(
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .clickable { onDismiss() }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.map_campaign_close),
                    contentDescription = "",
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .padding(end = 0.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(18.dp))
        // When the title is null, both its text and the 20 dp spacer after it are skipped.
        val title = (state as CategoryListState).title
        if (title != null) {
            // Sizes are written in dp and converted to sp through density, so they do not grow
            // with the user's font-scale setting.
            Text(
                title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = with(density) { 14.dp.toSp() },
                    fontWeight = FontWeight(700),
                    lineHeight = with(density) { 20.dp.toSp() }
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Rows come from categoryItems with state and onItemClick; scrolling goes through the
        // shared listState.
        LazyColumn(state = listState) {
            categoryItems(state, onItemClick)
        }
    }
}

/**
 * One restaurant row: a 127 by 77 dp cover on the left, then a title and an optional address. The
 * whole padded row is clickable and calls onClick. The ratios match those sizes: 4.7792206 times
 * 77 is about 368 dp for the row, and 1.6493506 times 77 is about 127 dp for the image.
 */
@Composable
fun CampaignCard(
    data: DiningItem,
    onClick: () -> Unit
) {
    val density = LocalDensity.current
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 5.dp, end = 18.dp, bottom = 5.dp)
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4.7792206f)
                .height(77.dp)
        ) {
            val shape = RoundedCornerShape(4.dp)
            // As with the banner, the cover URL doubles as both cache keys.
            val cover = data.cover
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .placeholder(R.drawable.placeholder)
                    .data(cover)
                    .crossfade(true)
                    .memoryCacheKey(cover)
                    .diskCacheKey(cover)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = stringResource(R.string.description),
                modifier = Modifier
                    .aspectRatio(1.6493506f)
                    .width(127.dp)
                    .height(77.dp)
                    .clip(shape),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 11.dp)
            ) {
                Row(
                    modifier = Modifier.padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null title shows as an empty single line.
                    Text(
                        data.title ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = with(density) { 18.dp.toSp() },
                            fontWeight = FontWeight(700),
                            lineHeight = with(density) { 18.dp.toSp() }
                        ),
                    )
                }
                val address = data.address
                // A missing address is left out, leaving only the title beside the image.
                if (address != null) {
                    Text(
                        address,
                        modifier = Modifier.padding(top = 2.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = Color(android.graphics.Color.parseColor("#333333")),
                            fontSize = with(density) { 14.dp.toSp() },
                            fontWeight = FontWeight(400),
                            lineHeight = with(density) { 17.dp.toSp() }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Restaurant list sheet for one map cluster. It follows the same offset rules as
 * MapCampaignCategoryListView, with resting offsets from MapCampaignRestaurantListViewMode, and
 * starts at PART. updateOffsetY is a MutableSharedFlow, but this composable only collects from it.
 * The content is a RestaurantList 95% of height tall whose LazyColumn shares listState.
 */
@Composable
fun MapCampaignRestaurantListView(
    designTheme: DesignTheme = DesignTheme,
    onDismiss: () -> Unit,
    onItemClick: (Int, DiningItem) -> Unit,
    data: MapClusterItem,
    height: Float,
    updateOffsetY: MutableSharedFlow<Float>
) {
    val listHeight = height * 0.95f
    val startOffsetY = (MapCampaignRestaurantListViewMode.START.screenPercent * height).toInt()
    val partOffsetY = (MapCampaignRestaurantListViewMode.PART.screenPercent * height).toInt()
    val endOffsetY = (MapCampaignRestaurantListViewMode.END.screenPercent * height).toInt()
    val scope = rememberCoroutineScope()
    var offsetY by remember { mutableStateOf(partOffsetY) }
    val animatedOffset = animateIntOffsetAsState(IntOffset(0, offsetY))
    val listState = rememberLazyListState()
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling up first pulls the sheet up to its top position.
                if (available.y < 0 && offsetY > endOffsetY) {
                    // Moves the sheet up by the scroll delta, never above endOffsetY, and reports
                    // the delta consumed so the list does not scroll meanwhile.
                    scope.launch { offsetY = maxOf(endOffsetY, offsetY + available.y.toInt()) }
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Scrolling down past the top of the list pushes the sheet down, stopping at the middle position first.
                val lowest = if (offsetY < partOffsetY) partOffsetY else startOffsetY
                if (available.y > 0 && listState.firstVisibleItemIndex == 0 && offsetY < lowest) {
                    scope.launch { offsetY = minOf(lowest, offsetY + available.y.toInt()) }
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }
        }
    }
    var isDragging by remember { mutableStateOf(false) }
    var isMoving by remember { mutableStateOf(false) }
    // Turns each emitted fraction of height into a new target offset, unclamped.
    LaunchedEffect(Unit) {
        // Moves the sheet when another component requests a new position.
        updateOffsetY.collect { percent ->
            scope.launch { offsetY = (height * percent).toInt() }
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .offset { animatedOffset.value }
                .nestedScroll(nestedScrollConnection)
                .pointerInput(Unit) {
                    // On release, the sheet snaps to the closest of START, PART and END; earlier
                    // entries win ties.
                    detectVerticalDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = {
                            isDragging = false
                            isMoving = false
                            // Snap to the closest resting position.
                            val target = listOf(startOffsetY, partOffsetY, endOffsetY)
                                .minByOrNull { abs(it - offsetY) } ?: offsetY
                            scope.launch { offsetY = target }
                        },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            isMoving = true
                            scope.launch {
                                // Drag steps stay within endOffsetY..startOffsetY.
                                offsetY = maxOf(endOffsetY, minOf(startOffsetY, offsetY + dragAmount.toInt()))
                            }
                        }
                    )
                }
                .drawWithContent { drawContent() }
        ) {
            RestaurantList(
                designTheme = designTheme,
                onDismiss = onDismiss,
                onItemClick = onItemClick,
                data = data,
                listState = listState,
                height = listHeight
            )
        }
    }
}

/**
 * Draws the restaurant sheet body as a Box, so its children overlap. The close button sits at the
 * top end, the count heading 20 dp down, and the LazyColumn 57 dp down so it starts below the
 * heading. When data.items is null, only the close button and heading show.
 */
@Composable
fun RestaurantList(
    designTheme: DesignTheme = DesignTheme,
    onDismiss: () -> Unit,
    onItemClick: (Int, DiningItem) -> Unit,
    data: MapClusterItem,
    listState: LazyListState,
    height: Float
) {
    val density = LocalDensity.current
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(with(density) { height.toDp() })
            .background(Color.White, shape)
            .border(with(density) { 1f.toDp() }, designTheme.colors.primary, shape)
            .clip(shape)
            .padding(bottom = 38.dp)
    ) {
        Box(
            modifier = Modifier
                .padding(top = 10.dp, end = 10.dp)
                .align(Alignment.TopEnd)
                .clickable { onDismiss() }
        ) {
            Image(
                painter = painterResource(id = R.drawable.map_campaign_close),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .padding(end = 0.dp)
            )
        }
        val restaurants = data.items
        // The heading interpolates the item count.
        Text(
            "這裡有以下${restaurants?.size}間美食：",
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                color = Color.Black,
                fontSize = with(density) { 14.dp.toSp() },
                fontWeight = FontWeight(700),
                lineHeight = with(density) { 20.dp.toSp() }
            )
        )
        if (restaurants != null) {
            LazyColumn(
                modifier = Modifier.padding(top = 57.dp),
                state = listState
            ) {
                // itemsIndexed supplies each card's position in data.items, which becomes the
                // first argument to onItemClick.
                itemsIndexed(restaurants) { index, item ->
                    CampaignCard(item) { onItemClick(index, item) }
                }
            }
        }
    }
}

/**
 * Shows related articles in a bordered panel under a fixed heading. Each article is a clickable
 * row with a 127 dp wide image about 77 dp tall and a title of up to two lines. Rows are built
 * with forEach in a plain Column, so every article is composed at once; an empty list leaves only
 * the heading.
 */
@Composable
fun EditorPickList(
    list: List<RelatedArticle>,
    onClick: (RelatedArticle) -> Unit
) {
    val density = LocalDensity.current
    val shape = RoundedCornerShape(10.dp)
    val imageShape = RoundedCornerShape(8.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(android.graphics.Color.parseColor("#FFF8E0")), shape)
            .border(
                with(density) { 1f.toDp() },
                Color(android.graphics.Color.parseColor("#FCE1C5")),
                shape
            )
            .padding(16.dp)
    ) {
        Text(
            "編輯推介",
            style = TextStyle(
                color = Color(android.graphics.Color.parseColor("#FF5100")),
                fontSize = with(density) { 14.dp.toSp() },
                fontWeight = FontWeight(700),
                lineHeight = with(density) { 14.dp.toSp() }
            )
        )
        list.forEach { item ->
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clickable { onClick(item) }
            ) {
                val imageUrl = item.imageUrl
                // The image URL serves as both cache keys, so repeated articles reuse cached
                // images.
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .placeholder(R.drawable.placeholder)
                        .data(imageUrl)
                        .crossfade(true)
                        .memoryCacheKey(imageUrl)
                        .diskCacheKey(imageUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build(),
                    contentDescription = stringResource(R.string.description),
                    modifier = Modifier
                        .width(127.dp)
                        .aspectRatio(1.6493506f)
                        .clip(imageShape),
                    contentScale = ContentScale.Crop
                )
                Text(
                    item.title,
                    modifier = Modifier.padding(start = 10.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(color = Color(android.graphics.Color.parseColor("#FF5900")))
                )
            }
        }
    }
}

/**
 * Restaurant detail sheet. It uses the same drag, nested scroll and flow handling as the list
 * sheets, with offsets from MapCampaignRestaurantViewMode, and starts at PART. Its content,
 * RestaurantDetails, is 87% of height tall and scrolls with its own scroll state. Vote and article
 * clicks go straight to the caller's callbacks.
 */
@Composable
fun MapCampaignRestaurantView(
    designTheme: DesignTheme = DesignTheme,
    header: (@Composable () -> Unit)?,
    onDismiss: () -> Unit,
    detail: DiningDetail?,
    isVoted: Boolean,
    onVote: (String, Int) -> Unit,
    onArticleClick: (RelatedArticle) -> Unit,
    height: Float,
    updateOffsetY: MutableSharedFlow<Float>,
    isLoading: Boolean
) {
    // For example, height 2000 gives a 1740 px tall detail card.
    val detailHeight = height * 0.87f
    val startOffsetY = (MapCampaignRestaurantViewMode.START.screenPercent * height).toInt()
    val partOffsetY = (MapCampaignRestaurantViewMode.PART.screenPercent * height).toInt()
    val endOffsetY = (MapCampaignRestaurantViewMode.END.screenPercent * height).toInt()
    val scope = rememberCoroutineScope()
    var offsetY by remember { mutableStateOf(partOffsetY) }
    val animatedOffset = animateIntOffsetAsState(IntOffset(0, offsetY))
    val listState = rememberLazyListState()
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling up first pulls the sheet up to its top position.
                if (available.y < 0 && offsetY > endOffsetY) {
                    // Moves the sheet up toward endOffsetY and consumes the whole delta, so the
                    // detail content does not scroll meanwhile.
                    scope.launch { offsetY = maxOf(endOffsetY, offsetY + available.y.toInt()) }
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Scrolling down past the top of the content pushes the sheet down, stopping at the middle position first.
                val lowest = if (offsetY < partOffsetY) partOffsetY else startOffsetY
                if (available.y > 0 && listState.firstVisibleItemIndex == 0 && offsetY < lowest) {
                    scope.launch { offsetY = minOf(lowest, offsetY + available.y.toInt()) }
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }
        }
    }
    var isDragging by remember { mutableStateOf(false) }
    var isMoving by remember { mutableStateOf(false) }
    // Each emitted fraction times height becomes the new target offset.
    LaunchedEffect(Unit) {
        // Moves the sheet when another component requests a new position.
        updateOffsetY.collect { percent ->
            scope.launch { offsetY = (height * percent).toInt() }
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .offset { animatedOffset.value }
                .nestedScroll(nestedScrollConnection)
                .pointerInput(Unit) {
                    // On release, the sheet snaps to the nearest of START, PART and END; ties keep
                    // the earlier entry.
                    detectVerticalDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = {
                            isDragging = false
                            isMoving = false
                            // Snap to the closest resting position.
                            val target = listOf(startOffsetY, partOffsetY, endOffsetY)
                                .minByOrNull { abs(it - offsetY) } ?: offsetY
                            scope.launch { offsetY = target }
                        },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            isMoving = true
                            scope.launch {
                                // Drag steps are clamped to endOffsetY..startOffsetY.
                                offsetY = maxOf(endOffsetY, minOf(startOffsetY, offsetY + dragAmount.toInt()))
                            }
                        }
                    )
                }
                .drawWithContent { drawContent() }
        ) {
            RestaurantDetails(
                modifier = Modifier,
                designTheme = designTheme,
                header = header,
                onDismiss = onDismiss,
                detail = detail,
                height = detailHeight,
                isVoted = isVoted,
                onVote = onVote,
                onArticleClick = onArticleClick,
                isLoading = isLoading
            )
        }
    }
}

/**
 * Draws the detail card: fixed height, rounded at the top, scrolling vertically. It shows a
 * spinner while isLoading, otherwise the detail when it is non-null, and an empty card when it is
 * null. The close button is drawn after the scrolling card in the outer Box, so it sits above the
 * content and does not scroll. The vote button appears only when detail has both a campaign id and
 * a voting option id.
 */
@Composable
fun RestaurantDetails(
    modifier: Modifier = Modifier,
    designTheme: DesignTheme,
    header: (@Composable () -> Unit)?,
    onDismiss: () -> Unit,
    detail: DiningDetail?,
    height: Float,
    isVoted: Boolean,
    onVote: (String, Int) -> Unit,
    onArticleClick: (RelatedArticle) -> Unit,
    isLoading: Boolean
) {
    val density = LocalDensity.current
    // Read into locals up front, so the null checks below smart-cast them for the vote callback.
    val campaignId = detail?.campaignId
    val votingItemOptionId = detail?.votingItemOptionId
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(density) { height.toDp() })
                .background(Color.White, shape)
                .border(with(density) { 1f.toDp() }, designTheme.colors.primary, shape)
                .clip(shape)
                .verticalScroll(rememberScrollState())
        ) {
            // isLoading takes priority, so an existing detail is hidden while a load is in
            // progress.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White, RectangleShape)
                ) {
                    CircularProgressIndicator(
                        modifier = modifier
                            .padding(top = 100.dp)
                            .size(64.dp)
                            .align(Alignment.Center),
                        color = LocalDesignColors.current.primary
                    )
                }
            } else if (detail != null) {
                // Cover image and gradient share this Box. The Column that follows is its sibling
                // in the scrolling Box and so overlaps them.
                Box(modifier = Modifier.fillMaxWidth()) {
                    val cover = detail.cover
                    // Shifted up 2 dp and 170 dp tall, spanning about -2 to 168 dp. 2.3647058
                    // times 170 is about 402 dp wide, the same width the gradient's ratio gives at
                    // 103 dp.
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .placeholder(R.drawable.placeholder)
                            .data(cover)
                            .crossfade(true)
                            .memoryCacheKey(cover)
                            .diskCacheKey(cover)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = stringResource(R.string.description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (-2).dp)
                            .height(170.dp)
                            .aspectRatio(2.3647058f),
                        contentScale = ContentScale.Crop
                    )
                    // Fades the bottom of the cover image into the white background.
                    Box(
                        modifier = modifier
                            .offset(y = 68.dp)
                            .fillMaxWidth()
                            .height(103.dp)
                            .aspectRatio(3.9029126f)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color(android.graphics.Color.parseColor("#00ffffff")),
                                        Color(android.graphics.Color.parseColor("#ffffff"))
                                    )
                                )
                            )
                    )
                }
                // The 16 dp top padding plus the header box's 120 dp places the header 136 dp
                // down. That is over the faded lower part of the cover, where the gradient runs
                // from 68 to 171 dp.
                Column(
                    modifier = modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    Box(modifier = modifier.padding(top = 120.dp)) {
                        if (header != null) {
                            header()
                        }
                    }
                    // Tags are joined with a spaced middle dot. Null tags skip the line, while an
                    // empty list yields an empty string, and the padded line still shows.
                    val tagsText = detail.tags?.joinToString(" ・ ")
                    if (tagsText != null) {
                        Text(
                            tagsText,
                            modifier = modifier.padding(top = 16.dp),
                            style = TextStyle(
                                color = Color.Red,
                                fontSize = with(density) { 14.dp.toSp() },
                                fontWeight = FontWeight(400),
                                lineHeight = with(density) { 14.dp.toSp() }
                            )
                        )
                    }
                    Text(
                        detail.title,
                        modifier = modifier.padding(top = 16.dp),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = with(density) { 32.dp.toSp() },
                            fontWeight = FontWeight(700),
                            lineHeight = with(density) { 38.dp.toSp() }
                        ),
                    )
                    // Both values are non-null smart-cast locals here. Once isVoted is true, taps
                    // reach the button but onVote is not called.
                    if (campaignId != null && votingItemOptionId != null) {
                        Spacer(modifier = modifier.height(16.dp))
                        MapCampaignVotingButton(
                            isVoted = isVoted,
                            onClick = {
                                if (!isVoted) {
                                    onVote(campaignId, votingItemOptionId)
                                }
                            }
                        )
                    }
                    // Address, phone and hours are interpolated as they stand; only the first line
                    // has top padding, and the other two follow directly.
                    Text(
                        "地址： ${detail.address}",
                        modifier = modifier.padding(top = 16.dp),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = with(density) { 14.dp.toSp() },
                            fontWeight = FontWeight(400),
                            lineHeight = with(density) { 21.dp.toSp() }
                        )
                    )
                    Text(
                        "電話： ${detail.tel}",
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = with(density) { 14.dp.toSp() },
                            fontWeight = FontWeight(400),
                            lineHeight = with(density) { 21.dp.toSp() }
                        )
                    )
                    Text(
                        "營業時間： ${detail.openings}",
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = with(density) { 14.dp.toSp() },
                            fontWeight = FontWeight(400),
                            lineHeight = with(density) { 21.dp.toSp() }
                        )
                    )
                    Spacer(modifier = modifier.height(16.dp))
                    val relatedArticleList = detail.relatedArticleList
                    // Editor picks are shown only for a non-null list.
                    if (relatedArticleList != null) {
                        EditorPickList(relatedArticleList, onArticleClick)
                    }
                }
            }
        }
        // Close button laid over the top end of the card, outside the scrolling area.
        Box(
            modifier = modifier
                .padding(top = 10.dp, end = 10.dp)
                .align(Alignment.TopEnd)
                .clickable { onDismiss() }
        ) {
            Image(
                painter = painterResource(id = R.drawable.map_campaign_close),
                contentDescription = "",
                modifier = modifier
                    .width(30.dp)
                    .height(30.dp)
                    .padding(end = 0.dp)
            )
        }
    }
}

/**
 * Pill-shaped vote label whose colour and text follow isVoted. The ConstraintLayout centres the
 * label, and every tap on it calls onClick, so any already-voted check is left to the caller, as
 * RestaurantDetails does.
 */
@Composable
fun MapCampaignVotingButton(isVoted: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(40.dp, 40.dp, 40.dp, 40.dp)
    val color = if (isVoted) {
        Color(android.graphics.Color.parseColor("#06BF00"))
    } else {
        Color(android.graphics.Color.parseColor("#FF0000"))
    }
    val title = if (isVoted) "已投選必吃食店" else "投選必吃食店"
    ConstraintLayout(modifier = Modifier.clickable { onClick() }) {
        val label = createRef()
        // Padding comes after background, so the 12 dp space lies inside the filled shape around
        // the white text.
        Text(
            title,
            modifier = Modifier
                .constrainAs(label) { centerTo(parent) }
                .background(color, shape)
                .padding(12.dp),
            color = Color.White
        )
    }
}
