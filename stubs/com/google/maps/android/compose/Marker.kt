// Stand-in for maps-compose's Marker composable and MarkerState (maps-compose is not served for this Compose version): the pin shows as a row of its title and snippet, and a tap calls onClick.
package com.google.maps.android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker as PinMarker
import com.google.android.gms.maps.model.MarkerOptions
import android.widget.ImageView

class MarkerState(var position: LatLng = LatLng(0.0, 0.0))

@Composable
fun Marker(
    state: MarkerState = MarkerState(),
    title: String? = null,
    snippet: String? = null,
    onClick: (PinMarker) -> Boolean = { false },
) {
    val context = LocalContext.current
    val options = MarkerOptions().position(state.position).title(title).snippet(snippet)
    // The click's result is ignored, so returning false brings no info window, unlike the library.
    Column(Modifier.clickable { onClick(PinMarker(ImageView(context), options)) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        title?.let { Text(it) }
        snippet?.let { Text(it) }
    }
}
