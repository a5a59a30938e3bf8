/*
 * Supplies the five ViewPager2 pages of the schedules pager: favourites first, then one
 * SchedulesByTypeFragment per transit group. It also lets the bottom sheet send every added
 * fragment back to its top.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.feature.scheduleslegacy.favorite.ui.SchedulesFavoritesFragment
import fr.galrotec.feature.scheduleslegacy.utils.SchedulesChildScrollable
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet

class SchedulesPageAdapter(
  private val fragmentManager: FragmentManager,
  lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle), TabPagerBottomSheet.ScrollablePageAdapter {

  /**
   * Maps a position to a fresh fragment, so position 2 gives the subway page. Any position outside
   * 0..4 throws, so PAGE_COUNT and the position constants must change together.
   */
  override fun createFragment(position: Int): Fragment {
    return when (position) {
      PAGE_POSITION_BOOKMARK -> SchedulesFavoritesFragment.newInstance()
      PAGE_POSITION_TRAIN -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.TRAIN)
      PAGE_POSITION_SUBWAY -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.SUBWAY)
      PAGE_POSITION_TRAMWAY_CABLE -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.TRAMWAY_CABLE)
      PAGE_POSITION_BUS -> SchedulesByTypeFragment.newInstance(SchedulesGroupExtra.BUS)
      else -> throw IllegalStateException("Unknown schedules page: $position")
    }
  }

  override fun getItemCount(): Int = PAGE_COUNT

  /**
   * Goes through every fragment currently added to the given fragmentManager, not only these
   * pages, and scrolls each one that implements SchedulesChildScrollable.
   */
  override fun scrollPagesToTop() {
    fragmentManager.fragments
      .filterIsInstance<SchedulesChildScrollable>()
      .forEach { it.scrollToTop() }
  }

  companion object {
    private const val PAGE_COUNT = 5
    const val PAGE_POSITION_BOOKMARK = 0
    const val PAGE_POSITION_TRAIN = 1
    const val PAGE_POSITION_SUBWAY = 2
    const val PAGE_POSITION_TRAMWAY_CABLE = 3
    const val PAGE_POSITION_BUS = 4
  }
}
