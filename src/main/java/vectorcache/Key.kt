/*
 * Cache key whose equality and hash combine a Theme and an id.
 */
package vectorcache

import android.content.res.Resources

data class Key(val theme: Resources.Theme, val id: Int)
