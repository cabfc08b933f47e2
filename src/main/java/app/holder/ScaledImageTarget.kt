/*
 * Glide target that puts a loaded bitmap into an ImageView, downscaling it first when it uses more
 * than 50,000,000 bytes.
 */
package app.holder

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class ScaledImageTarget(val imageView: ImageView, val limiter: ArticleContentProvider) :
    ImageViewTarget<Bitmap>(imageView) {

    override fun setResource(resource: Bitmap?) {
        var bitmap: Bitmap? = resource

        bitmap?.let {
            val maxBytes = 50000000
            // Scale down bitmaps whose size exceeds the byte limit
            if (it.byteCount > maxBytes) {
                // The same factor shrinks both sides, so a 100,000,000-byte bitmap gets factor 0.5
                // and ends near 25,000,000 bytes.
                val scaleFactor = maxBytes.toFloat() / it.byteCount
                val matrix = Matrix().apply { setScale(scaleFactor, scaleFactor) }
                bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
            }

            imageView.setImageBitmap(bitmap)
        } ?: let { imageView.setImageBitmap(bitmap) }
    }
}
