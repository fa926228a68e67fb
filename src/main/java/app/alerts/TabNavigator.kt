/*
 * Contract for a tabbed container that refreshes, switches and replaces its page fragments.
 */
package app.alerts

import androidx.fragment.app.Fragment

interface TabNavigator {
    fun refresh()
    fun showPage(index: Int)
    fun replaceFragment(title: String, fragment: Fragment)
    fun getCount(): Int
}
