/*
 * Serves fragments to a pager in the order they were added, resuming only the page currently
 * shown. addFragment appends a fragment and calls notifyDataSetChanged, so the page count and
 * items follow the list.
 */
package app.spot.adjustments

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class SpotPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Edits made directly to this public list are not announced to the pager, since only
     * addFragment calls notifyDataSetChanged.
     */
    var fragments: MutableList<Fragment> = ArrayList()
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(frag: Fragment) {
        // Detach a previously attached view from its old parent before reuse
        if (frag.view?.parent != null) (frag.view?.parent as ViewGroup).removeView(frag.view)
        fragments.add(frag)
        notifyDataSetChanged()
    }
}
