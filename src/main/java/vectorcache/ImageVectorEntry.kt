/*
 * Pairs a cached ImageVector with the Int flags stored beside it.
 */
package vectorcache

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
)
