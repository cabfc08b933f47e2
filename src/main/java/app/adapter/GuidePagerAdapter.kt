/*
 * Supplies walkthrough pages to a ViewPager, one inflated image view per page. The page count is
 * the size of the walkthrough titles array, and each page's drawable is looked up by the name
 * walkthrough_N, with N counting from 1. activity must be assigned before the pager asks for a
 * count or a page.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.tormevia.nmg.activity.GuideActivity
import hk.gotrip.mobileapp.R

class GuidePagerAdapter : PagerAdapter() {

    lateinit var activity: GuideActivity

    override fun getCount(): Int {
        // only using array to return counter
        val titles: Array<String> = activity.resources.getStringArray(R.array.walkthrough_page_titles)
        return titles.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        val layout = inflater.inflate(R.layout.guide_image_item, null)
        val imageView = layout.findViewById<ImageView>(R.id.image)
        // The drawable name is built from the position, e.g. position 0 resolves walkthrough_1 and
        // position 2 resolves walkthrough_3.
        val imgRes = activity.resources.getIdentifier("walkthrough_" + (position + 1), "drawable", activity.packageName)
        imageView.setImageDrawable(activity.resources.getDrawable(imgRes))
        container.addView(layout)
        return layout
    }
}
