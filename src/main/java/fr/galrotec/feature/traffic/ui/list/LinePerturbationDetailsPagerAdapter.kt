/*
 * Backs a view pager of perturbation detail tabs with two lists that addFragment keeps
 * index-aligned, so position i gives the fragment plus its tab title and type. Only the current
 * page is resumed.
 */
package fr.galrotec.feature.traffic.ui.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

internal class LinePerturbationDetailsPagerAdapter(
    supportFragmentManager: FragmentManager
) : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    data class TabContent(val type: LinePerturbationTab, val title: String)

    private val fragments = ArrayList<Fragment>()
    private val tabContents = mutableListOf<TabContent>()

    /**
     * Does not call notifyDataSetChanged, so pages added after attaching need that call from the
     * caller.
     */
    fun addFragment(fragment: Fragment, tabType: LinePerturbationTab, title: String) {
        fragments.add(fragment)
        tabContents.add(TabContent(tabType, title))
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence {
        return tabContents.get(position).title
    }

    /**
     * An index outside 0 until getCount throws IndexOutOfBoundsException.
     */
    fun getTabType(tabIndex: Int) = tabContents.get(tabIndex).type
}
