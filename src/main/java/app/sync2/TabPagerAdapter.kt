/*
 * Pager adapter that labels each tab with the title at its position in pageTitles.
 */
package app.sync2

import androidx.fragment.app.FragmentManager
import app.spot.adjustments.SpotPagerAdapter

class TabPagerAdapter(fm: FragmentManager, private val pageTitles: Array<String>) : SpotPagerAdapter(fm) {

    override fun getPageTitle(position: Int) = pageTitles[position]

}
