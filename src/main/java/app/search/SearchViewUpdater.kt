/*
 * A callback whose type picks a binding view: 0 and 1 show or hide a button or the search view
 * from a Boolean, and any other value sets the switcher's text.
 */
package app.search

import android.view.View
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.g4_2
import callback.CallbackHolder
import com.tormevia.nmg.widget.homepage.search.HomePageSearchView

class SearchViewUpdater(val binding: g4_2, val type: Int) : CallbackHolder {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val visible = value as Boolean?
                val imvBell: View = binding.d as AppCompatImageButton
                // A null value fails here through !!, so callers must pass true or false.
                imvBell.visibility = if (visible!!) View.VISIBLE else View.GONE
            }
            1 -> {
                val visible = value as Boolean?
                val homePageSearchViewRoot: View = binding.c as HomePageSearchView
                homePageSearchViewRoot.visibility = if (visible!!) View.VISIBLE else View.GONE
            }
            else -> (binding.h as TextSwitcher).setText(value as String?)
        }
        return Unit
    }
}
