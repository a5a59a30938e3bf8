/*
 * Supplies the two pages of a station's tabbed bottom sheet to a ViewPager2: position 0 is the
 * transits fragment and position 1 the facilities fragment, and the same positions pick each tab's
 * title string. Any position outside 0 to 1 throws IllegalStateException in both createFragment
 * and getItemTitleId.
 */
package fr.galrotec.feature.schedules.station.ui

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.schedules.home.ui.SchedulesChildScrollable

class SchedulesStationPageAdapter(
    private val fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle), TabPagerBottomSheet.ScrollablePageAdapter {

    /**
     * Page positions shared by createFragment and getItemTitleId, so a page and its title stay
     * paired.
     */
    companion object {
        const val PAGE_POSITION_SCHEDULES = 0
        const val PAGE_POSITION_FACILITIES = 1

        private const val PAGE_COUNT = 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            PAGE_POSITION_SCHEDULES -> SchedulesStationTransitsFragment()
            PAGE_POSITION_FACILITIES -> SchedulesStationFacilitiesFragment()
            else -> throw IllegalStateException("Unknown stop area page: $position")
        }
    }

    override fun getItemCount(): Int {
        return PAGE_COUNT
    }

    @StringRes fun getItemTitleId(position: Int): Int {
        return when (position) {
            PAGE_POSITION_SCHEDULES -> R.string.schedules_stop_area_tab_schedules
            PAGE_POSITION_FACILITIES -> R.string.schedules_stop_area_tab_services
            else -> throw IllegalStateException("Unknown stop area tab: $position")
        }
    }

    override fun scrollPagesToTop() {
        // The filter is by type, not by page, so every SchedulesChildScrollable fragment held by
        // this fragment manager is asked to scroll to the top.
        fragmentManager.fragments.filterIsInstance<SchedulesChildScrollable>().forEach { it.scrollToTop() }
    }
}
