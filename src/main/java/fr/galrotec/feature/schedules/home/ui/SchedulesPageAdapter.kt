/*
 * Supplies the five ViewPager2 pages of the schedules pager. Position 0 is the favorites page, and
 * positions 1 to 4 each get a SchedulesByTypeFragment for train, subway, tramway or bus.
 * FragmentStateAdapter creates pages on demand through createFragment. scrollPagesToTop lets the
 * TabPagerBottomSheet reset the pages that already exist.
 */
package fr.galrotec.feature.schedules.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.feature.schedules.favorite.ui.SchedulesFavoritesFragment
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.schedules.home.ui.SchedulesChildScrollable

internal class SchedulesPageAdapter(
    private val fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle), TabPagerBottomSheet.ScrollablePageAdapter {

    /**
     * Any position outside 0..4 throws IllegalStateException through error; getItemCount keeps the
     * pager within that range.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            PAGE_POSITION_BOOKMARK -> SchedulesFavoritesFragment.newInstance()
            PAGE_POSITION_TRAIN -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.Train)
            PAGE_POSITION_SUBWAY -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.Subway)
            PAGE_POSITION_TRAMWAY -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.Tramway)
            PAGE_POSITION_BUS -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.Bus)
            else -> error("Unknown schedules page: $position")
        }
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    /**
     * Loop through each child fragment and trigger the scroll to top.
     */
    override fun scrollPagesToTop() {
        // Pages the pager has not created yet are not in the manager's list, so they are skipped.
        // Fragments that do not implement SchedulesChildScrollable are filtered out.
        fragmentManager.fragments
            .filterIsInstance<SchedulesChildScrollable>()
            .forEach { it.scrollToTop() }
    }

    companion object {
        /**
         * Must match the PAGE_POSITION constants. For example, a value of 6 would make
         * createFragment(5) throw.
         */
        private const val pageCount = 5

        const val PAGE_POSITION_BOOKMARK = 0
        const val PAGE_POSITION_TRAIN = 1
        const val PAGE_POSITION_SUBWAY = 2
        const val PAGE_POSITION_TRAMWAY = 3
        const val PAGE_POSITION_BUS = 4
    }
}
