/*
 * Runs RouteSearchFilterOptionUiConverter on RouteSearchOptions made of a time option, mode
 * options and line/station options, and checks the three filter entries it returns in the order
 * time, modes, lines and stations. convert() fills whatever a test leaves out with untouched
 * defaults. Each test can therefore change one option and read the entry at that option's index.
 * Labels come from the app resources through the Robolectric context.
 */
package fr.galrotec.feature.itineraries.mappers

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.LineFilter
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.search.StationFilter
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.plusDays
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The filter bar of the itinerary search: what the time, mode and line/station filters say and when they show as
 * edited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteSearchFilterOptionUiConverterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val converter = RouteSearchFilterOptionUiConverter(context)

    /**
     * A metro line filter identified and named by its id; only the excluded flag varies.
     */
    private fun line(id: String, excluded: Boolean) =
        LineFilter(id, BusinessMode.METRO, id, "metro", "", "", "Metro $id", 0, 0, excluded)

    /**
     * A station filter whose two labels are both its id.
     */
    private fun station(id: String, excluded: Boolean) = StationFilter(id, Labels(id, id), excluded)

    /**
     * Defaults are an immediate departure, fresh copies of the default modes and no line or
     * station filter, which together give the unedited bar.
     */
    private fun convert(
        time: RouteTimeOption = RouteTimeOption.ImmediateDeparture,
        modes: List<RouteModeOption> = RouteModeOption.DEFAULT_OPTIONS.map { it.copyOption() },
        lineStations: RouteLineStationOptions = RouteLineStationOptions.EMPTY,
    ) = converter.convert(RouteSearchOptions(time, modes, lineStations))

    /**
     * Copies any mode option with a new selected flag; with the default argument, defaultState,
     * the copy keeps the option's default state.
     */
    private fun RouteModeOption.copyOption(selected: Boolean = defaultState): RouteModeOption = when (this) {
        is RouteModeOption.AccessibilityOption -> copy(selected = selected)
        is RouteModeOption.TransitRerFilter -> copy(selected = selected)
        is RouteModeOption.TransitTransilienFilter -> copy(selected = selected)
        is RouteModeOption.TransitMetroFilter -> copy(selected = selected)
        is RouteModeOption.TransitTramFilter -> copy(selected = selected)
        is RouteModeOption.TransitCableFilter -> copy(selected = selected)
        is RouteModeOption.TransitBusFilter -> copy(selected = selected)
        is RouteModeOption.PersonalBikeModeOption -> copy(selected = selected)
        is RouteModeOption.MspBikeModeOption -> copy(selected = selected)
        is RouteModeOption.MspKickscooterModeOption -> copy(selected = selected)
        is RouteModeOption.MspModeOption -> copy(selected = selected)
    }

    @Test
    fun `untouched options give the plain labels in the order time, modes, lines and stations`() {
        val options = convert()

        assertEquals(
            listOf(
                RouteSearchOptionsUiModel.TimeOptionsUiModel("Partir maintenant", false),
                RouteSearchOptionsUiModel.ModeOptionsUiModel("Modes", "Tous les modes", false),
                RouteSearchOptionsUiModel.LineStationOptionsUiModel("Lignes et stations", "Toutes les lignes et stations", false),
            ),
            options,
        )
    }

    @Test
    fun `a deferred time is an edited filter that names the day and the time`() {
        // Derived from now, so the label is always the tomorrow string and never a fixed date.
        val tomorrow = now().date.plusDays(1)
        val departure = convert(time = RouteTimeOption.DeferredDeparture(LocalDateTime(tomorrow, LocalTime(8, 5)))).first()
        val arrival = convert(time = RouteTimeOption.DeferredArrival(LocalDateTime(tomorrow, LocalTime(18, 30)))).first()

        val tomorrowLabel = context.getString(R.string.common_tomorrow)
        assertTrue(departure.hasEditModeFilters)
        // The day label's first letter is upper-cased and the time is zero-padded, so 8:05 reads
        // 08:05.
        assertEquals("Partir ${tomorrowLabel.replaceFirstChar { it.uppercase() }} à 08:05", departure.filterBarContent)
        assertEquals("Arriver ${tomorrowLabel.replaceFirstChar { it.uppercase() }} à 18:30", arrival.filterBarContent)
    }

    @Test
    fun `changed modes count the selected ones and cap the count at five`() {
        // Only the metro left: one mode selected.
        val onlyMetro = RouteModeOption.DEFAULT_OPTIONS.map { it.copyOption(selected = it is RouteModeOption.TransitMetroFilter) }
        // Index 1 is the mode entry; with the metro alone selected, both texts read 1 modes.
        val metro = convert(modes = onlyMetro)[1]
        assertTrue(metro.hasEditModeFilters)
        assertEquals("1 modes", metro.filterBarContent)
        assertEquals("1 modes", metro.quickAccessContent)

        // Accessibility turned on on top of the defaults: more than five selected modes read "5+".
        val accessible = RouteModeOption.DEFAULT_OPTIONS.map { it.copyOption(selected = true) }
        val many = convert(modes = accessible)[1]
        assertTrue(many.hasEditModeFilters)
        // The count is capped, so more than five selected modes read 5+.
        assertEquals("5+ modes", many.filterBarContent)

        // Nothing selected still counts as edited, but the quick access says all modes are on.
        val none = convert(modes = RouteModeOption.DEFAULT_OPTIONS.map { it.copyOption(selected = false) })[1]
        // Zero selected still appears as a count in the bar, while the quick access text falls
        // back to all modes.
        assertEquals("0 modes", none.filterBarContent)
        assertEquals("Tous les modes", none.quickAccessContent)
    }

    @Test
    fun `excluding a line or station counts what is still included`() {
        // Three lines with one excluded leave two, plus two stations, for four included.
        val options = RouteLineStationOptions(
            lineFilters = listOf(line("1", excluded = true), line("4", excluded = false), line("14", excluded = false)),
            stationFilters = listOf(station("Châtelet", excluded = false), station("Nation", excluded = false)),
            maxLinesAndStationsFilters = 10,
        )
        val lineStations = convert(lineStations = options)[2]

        assertTrue(lineStations.hasEditModeFilters)
        assertEquals("4 lignes et stations", lineStations.filterBarContent)
        assertEquals("4 lignes et stations", lineStations.quickAccessContent)

        // With no line excluded, the entry is not edited and the bar shows its plain label.
        val nothingExcluded = convert(lineStations = options.copy(lineFilters = options.lineFilters.map { it.copy(isExcluded = false) }))[2]
        assertFalse(nothingExcluded.hasEditModeFilters)
        assertEquals("Lignes et stations", nothingExcluded.filterBarContent)
    }
}
