/*
 * Serves an ordered, mutable list of checklist question fragments to a ViewPager, and only the
 * visible page is resumed. Each adapter method that changes the list calls notifyDataSetChanged.
 * Ids and positions follow fragment identity, so pages survive being moved or removed.
 */
package adapters

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import solutions.dynamox.predict.sensitive.ChecklistQuestionFragment

class FragmentListPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragments: MutableList<ChecklistQuestionFragment> = ArrayList()

    override fun getItem(position: Int): ChecklistQuestionFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Uses the identity hash rather than the index, so a fragment keeps its id when the list
     * shifts.
     */
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(fragments[position]).toLong()
    }

    /**
     * Returning POSITION_NONE for a fragment no longer in the list makes the pager drop its page.
     */
    override fun getItemPosition(obj: Any): Int {
        val index = fragments.indexOfFirst { it === obj }
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    /**
     * A view still attached to an old parent is detached first, so the pager can attach it again.
     */
    fun addFragment(frag: ChecklistQuestionFragment) {
        if (frag.view?.parent != null) {
            (frag.view?.parent as ViewGroup).removeView(frag.view)
        }
        fragments.add(frag)
        notifyDataSetChanged()
    }

    fun removeFragment(i: Int): MutableList<ChecklistQuestionFragment> {
        fragments.removeAt(i)
        notifyDataSetChanged()
        return fragments
    }

    fun setFragments(fragments: MutableList<ChecklistQuestionFragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    fun getFragments(): MutableList<ChecklistQuestionFragment> {
        return fragments
    }
}
