/*
 * Supplies the ViewPager2 pages as PlansLinesFragment instances, one per line group picked by
 * position. scrollPagesToTop scrolls each PlansLinesFragment currently held by the given
 * FragmentManager back to the top.
 */
package fr.galrotec.feature.planslegacy.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet

class PlansPageAdapter(private val fragmentManager: FragmentManager, lifeCycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifeCycle),
        TabPagerBottomSheet.ScrollablePageAdapter {

    override fun getItemCount() = PAGE_COUNT

    override fun createFragment(position: Int): Fragment {
        // For example, position 1 maps to BUS; positions outside 0–2 give null.
        val lineGroup = when (position) {
            PAGE_POSITION_RAIL -> PlansLineGroup.RAIL
            PAGE_POSITION_BUS -> PlansLineGroup.BUS
            PAGE_POSITION_NOCTILIEN -> PlansLineGroup.NOCTILIEN
            else -> null
        }
        return PlansLinesFragment.newInstance(lineGroup)
    }

    override fun scrollPagesToTop() {
        // Only fragments already added to the manager are reached, so a page not yet created is
        // not scrolled.
        fragmentManager.fragments.filterIsInstance<PlansLinesFragment>().forEach {
            it.scrollToTop()
        }
    }

    companion object {
        /**
         * Must equal the number of positions that createFragment maps.
         */
        private const val PAGE_COUNT = 3

        const val PAGE_POSITION_RAIL = 0
        const val PAGE_POSITION_BUS = 1
        const val PAGE_POSITION_NOCTILIEN = 2
    }
}
