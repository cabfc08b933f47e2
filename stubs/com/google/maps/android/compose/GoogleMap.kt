// Stand-in for maps-compose's GoogleMap composable (maps-compose is not served for this Compose version): a plain placeholder surface holding the camera state, drawing its content (the markers) down it.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    LaunchedEffect(cameraPositionState) { onMapLoaded() }
    Column(modifier.background(Color(0xFFE5E3DF))) { content() }
}
