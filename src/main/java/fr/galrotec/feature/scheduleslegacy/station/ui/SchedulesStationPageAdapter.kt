package fr.galrotec.feature.scheduleslegacy.station.ui

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.utils.SchedulesChildScrollable
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet

/**
 * The [FragmentStateAdapter] that provides a station's schedules and facilities pages.
 */
class SchedulesStationPageAdapter(
    private val fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle), TabPagerBottomSheet.ScrollablePageAdapter {

    /**
     * Positions must stay within 0 until PAGE_COUNT and keep the same meaning in createFragment
     * and getItemTitleId.
     */
    companion object {

        /**
         * The number of pages.
         */
        private const val PAGE_COUNT = 2

        /**
         * The position of the page that displays schedules.
         */
        const val PAGE_POSITION_SCHEDULES = 0

        /**
         * The position of the page that displays the station's facilities.
         */
        const val PAGE_POSITION_FACILITIES = 1
    }

    /**
     * @see FragmentStateAdapter.createFragment
     */
    override fun createFragment(position: Int): Fragment {
        // Any position outside the two pages throws, because getItemCount never allows more than
        // PAGE_COUNT.
        return when (position) {
            PAGE_POSITION_SCHEDULES -> SchedulesStationTransitsFragment()
            PAGE_POSITION_FACILITIES -> SchedulesStationFacilitiesFragment()
            else -> error("Unknown stop area page: $position")
        }
    }

    /**
     * @see FragmentStateAdapter.getItemCount
     */
    override fun getItemCount(): Int = PAGE_COUNT

    /**
     * Gets the title [StringRes] of the page at [position].
     */
    @StringRes
    fun getItemTitleId(position: Int): Int {
        // Must list the pages in the same order as createFragment so each tab title matches its
        // page.
        return when (position) {
            PAGE_POSITION_SCHEDULES -> R.string.schedules_stop_area_tab_schedules
            PAGE_POSITION_FACILITIES -> R.string.schedules_stop_area_tab_services
            else -> error("Unknown stop area tab: $position")
        }
    }

    /**
     * @see TabPagerBottomSheet.ScrollablePageAdapter.scrollPagesToTop
     */
    override fun scrollPagesToTop() {
        // This reaches every fragment in the manager, including pages that are not visible, and
        // scrolls only those that implement SchedulesChildScrollable.
        fragmentManager.fragments
            .filterIsInstance<SchedulesChildScrollable>()
            .forEach { it.scrollToTop() }
    }
}
