/*
 * Supplies the three pages of a tabbed bottom sheet, each one a PlansLinesFragment for the rail,
 * bus or noctilien line group chosen by its position. FragmentStateAdapter creates and restores
 * these fragments itself. Scrolling therefore reaches them through the fragment manager instead of
 * through stored references.
 */
package fr.galrotec.feature.plans.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet

/**
 * Pager adapter for [Fragment]s displayed inside [TabPagerBottomSheet]
 *
 * @property fragmentManager Fragment manager
 */
public class PlansPageAdapter(
    private val fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle), TabPagerBottomSheet.ScrollablePageAdapter {

    public companion object {
        public const val PAGE_POSITION_RAIL = 0
        public const val PAGE_POSITION_BUS = 1
        public const val PAGE_POSITION_NOCTILIEN = 2

        private const val PAGE_COUNT = 3
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 2 give null, which PlansLinesFragment rejects when it is created.
        val planType: PlansLineGroup? = when (position) {
            PAGE_POSITION_RAIL -> PlansLineGroup.RAIL
            PAGE_POSITION_BUS -> PlansLineGroup.BUS
            PAGE_POSITION_NOCTILIEN -> PlansLineGroup.NOCTILIEN
            else -> null
        }
        return PlansLinesFragment.newInstance(planType)
    }

    override fun getItemCount(): Int = PAGE_COUNT

    override fun scrollPagesToTop() {
        // Scrolls only the PlansLinesFragment pages currently added to this manager; other
        // fragments in it are skipped by the type filter.
        fragmentManager.fragments
            .filterIsInstance<PlansLinesFragment>()
            .forEach { it.scrollToTop() }
    }
}
