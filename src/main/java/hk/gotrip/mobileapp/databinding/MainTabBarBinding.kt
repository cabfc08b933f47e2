package hk.gotrip.mobileapp.databinding

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import hk.gotrip.mobileapp.R

/** View binding of activity_main's tab bar: the RadioGroup of the tabs. */
class MainTabBarBinding(val radioGroup: RadioGroup, val rbConsume: RadioButton) : ViewBinding {
    override fun getRoot(): RadioGroup = radioGroup

    companion object {
        /**
         * The tab bar's RadioGroup is both root and parameter, so bind needs no cast.
         */
        @JvmStatic
        fun bind(view: RadioGroup): MainTabBarBinding = MainTabBarBinding(view, view.findViewById(R.id.rbConsume))
    }
}
