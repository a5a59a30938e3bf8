package fr.galrotec.feature.scheduleslegacy.favorite.viewmodel

import androidx.lifecycle.ViewModelProvider
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.feature.scheduleslegacy.favorite.ui.SchedulesFavoritesFragment
import fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesActivity
import fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesFragment
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The favourites tab of the schedules home, its view model as the tab's fragment holds it: the map centre read again
 * at the same place (the tab's view made anew) keeps the list, where placeholders would never be replaced.
 */
@RunWith(RobolectricTestRunner::class)
class SchedulesFavoritesViewModelTest {

    @Test
    fun `the same map centre again keeps the favourites shown`() {
        AppStart.boot()
        val schedules = AppStart.open(BottomNavigationIntents.openSchedules(AppStart.app)) as SchedulesActivity
        val tab = AppStart.await("the favourites tab") {
            schedules.supportFragmentManager.fragments.filterIsInstance<SchedulesFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<SchedulesFavoritesFragment>()?.firstOrNull()
        }
        val viewModel = ViewModelProvider(tab)[SchedulesFavoritesViewModel::class.java]
        val loading = { items: List<TransitItemUiModel> -> items.any { it is TransitItemUiModel.StopAreaLoader } }
        val centre = Position(48.853, 2.369)

        viewModel.onLocationChanged(centre)
        AppStart.await("the favourites for that centre") { viewModel.schedulesBookmarksFlow.value.takeUnless(loading) }
        viewModel.onLocationChanged(centre)
        AppStart.await("the looper") { true }

        assertTrue(viewModel.schedulesBookmarksFlow.value.first() is TransitItemUiModel.EmptyState)
    }
}
