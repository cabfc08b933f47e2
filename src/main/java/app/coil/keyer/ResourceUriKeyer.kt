/*
 * Builds Coil cache keys for URIs. android.resource URIs get the night-mode bits of the current
 * configuration appended, so light and dark variants get separate keys. Any other URI is keyed on
 * its string alone.
 */
package app.coil.keyer

import android.content.ContentResolver
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import coil.request.k_2
import coil.util.g

class ResourceUriKeyer : AppNavigator<Uri> {

    override fun key(data: Uri, options: k_2): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.a.resources.configuration
            val configs: Array<Bitmap.Config> = g.a
            // The key carries the night-mode bits of the current uiMode.
            data.toString() + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
