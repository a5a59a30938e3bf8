package fr.galrotec.feature.scheduleslegacy.home.ui

import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.widgets.TransitActionBarWidget
import fr.galrotec.feature.transit.zone.ui.TransitZoneFragment
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Horaires tab as the bottom navigation opens it (the View-era schedules host while SCHEDULES_COMPOSE is off): a
 * station picked in its search opens the station's zone page, its lines listed under the zone's action bar.
 */
@RunWith(RobolectricTestRunner::class)
class SchedulesActivityTest {

    @Test
    fun `a station picked in the schedules search opens its zone page`() {
        AppStart.boot()
        val tab = BottomNavigationIntents.openSchedules(AppStart.app)
        assertEquals(SchedulesActivity::class.java.name, AppStart.screenOf(tab))
        val schedules = AppStart.open(tab) as SchedulesActivity

        schedules.onAutocompletionItemSelected(
            AutocompletionSuggestion.StopArea("6", "Bastille Est", "75011", "Paris", 48.853, 2.369, emptyMap()),
        )

        val zone = AppStart.await("the zone page") {
            (schedules.supportFragmentManager.findFragmentById(schedules.contentContainerId) as? TransitZoneFragment)?.view
        }
        assertTrue(zone.findViewById<android.view.View>(R.id.transit_zone_app_bar) is TransitActionBarWidget)
        val transits = zone.findViewById<RecyclerView>(R.id.transits_list)
        AppStart.await("the zone's rows") { transits.adapter?.itemCount?.takeIf { it > 0 } }
    }
}
