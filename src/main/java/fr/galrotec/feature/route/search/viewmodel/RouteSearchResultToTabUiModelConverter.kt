/*
 * Builds the tab header for one itinerary group: an icon, a short duration title and an
 * accessibility sentence. Only the first itinerary of the group supplies the duration, in seconds.
 * An empty list, or a first itinerary without a duration, gives a null duration, which yields the
 * dash placeholder title and the no-result description. Icons are fixed per mode except walking,
 * whose icon depends on the duration in minutes through WalkIconProvider. Spoken strings are read
 * from the injected Context.
 */
package fr.galrotec.feature.route.search.viewmodel

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.WalkIconProvider
import fr.galrotec.feature.route.result.ui.model.RouteSearchTabUiModel
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility
import fr.galrotec.library.core.utils.secondsToHours
import fr.galrotec.library.core.utils.secondsToMinutes
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * This class is responsible for converting an [Itineraries.Group] to a [RouteSearchTabUiModel].
 */
internal class RouteSearchResultToTabUiModelConverter @Inject constructor(
    private val context: Context,
    private val walkIconProvider: WalkIconProvider
) : BaseConverter<Pair<Itineraries.Group, List<Itinerary>>, RouteSearchTabUiModel>() {

    override fun doConversion(source: Pair<Itineraries.Group, List<Itinerary>>): RouteSearchTabUiModel {
        val (group, itineraries) = source
        val tabItinerary = getTabItinerary(itineraries)
        // The duration is widened to Long. It is null when there is no itinerary or its duration
        // is null.
        val duration = tabItinerary?.duration?.toLong()
        val groupName = group.id
        return RouteSearchTabUiModel(
            tag = groupName,
            iconId = getTabIconResId(groupName, duration),
            title = formatDuration(duration),
            contentDescription = formatContentDescription(groupName, duration)
        )
    }

    /**
     * Get the itinerary that will be used as the tab itinerary.
     */
    @VisibleForTesting
    fun getTabItinerary(itineraries: List<Itinerary>): Itinerary? = itineraries.firstOrNull()

    @DrawableRes
    @VisibleForTesting
    fun getTabIconResId(groupName: Itineraries.Group.Id, duration: Long?) = when (groupName) {
        Itineraries.Group.Id.PUBLIC_TRANSPORT -> R.drawable.design_ic_multi_transport2
        Itineraries.Group.Id.VEHICLE_FOR_HIRE -> R.drawable.design_ic_vehicle_for_hire
        Itineraries.Group.Id.WALK -> {
            // A missing duration counts as zero minutes when choosing the walk icon.
            val durationMinutes = (duration ?: 0L).secondsToMinutes()
            walkIconProvider.getWalkIcon(true, durationMinutes)
        }
        Itineraries.Group.Id.BICYCLE -> R.drawable.design_ic_bicycle
        Itineraries.Group.Id.CAR -> R.drawable.design_ic_car
        Itineraries.Group.Id.KICK_SCOOTER -> R.drawable.design_ic_kick_scooter
        Itineraries.Group.Id.WHEEL -> R.drawable.design_ic_wheel
    }

    /**
     * Build the durationLabel CharSequence.
     */
    @VisibleForTesting
    fun formatDuration(seconds: Long?): CharSequence = when {
        // Null and negative durations both show the dash placeholder rather than a number.
        seconds == null || seconds < 0 -> NO_DURATION_PLACEHOLDER
        else -> {
            val hours = seconds.secondsToHours()
            // This is the total minute count, not the remainder after whole hours.
            val minutes = seconds.secondsToMinutes()
            // Under one hour the title is minutes only, for example 45 minutes gives "45 min".
            if (hours <= 0) {
                String.format(MINUTES_FORMAT, minutes)
            } else {
                // The whole hours are taken off the total minutes to get the remainder. For
                // example, 1 hour and 62 total minutes gives 62 - 60 = 2, printed as "1h02".
                String.format(HOURS_MINUTES_FORMAT, hours, minutes - TimeUnit.HOURS.toMinutes(hours))
            }
        }
    }

    /**
     * Format tab content description sentence.
     */
    @VisibleForTesting
    fun formatContentDescription(modeName: Itineraries.Group.Id, duration: Long?): CharSequence =
        with(context) {
            // Every group id maps to its own spoken mode name, so adding an enum value also needs
            // a branch here and in getTabIconResId.
            val name = when (modeName) {
                Itineraries.Group.Id.PUBLIC_TRANSPORT -> getString(R.string.route_search_tab_accessibility_public_transport)
                Itineraries.Group.Id.VEHICLE_FOR_HIRE -> getString(R.string.route_search_tab_accessibility_vehicule_for_hire)
                Itineraries.Group.Id.WALK -> getString(R.string.route_search_tab_accessibility_walk)
                Itineraries.Group.Id.BICYCLE -> getString(R.string.route_search_tab_accessibility_bicycle)
                Itineraries.Group.Id.CAR -> getString(R.string.route_search_tab_accessibility_car)
                Itineraries.Group.Id.KICK_SCOOTER -> getString(R.string.route_search_tab_accessibility_kick_scooter)
                Itineraries.Group.Id.WHEEL -> getString(R.string.route_search_tab_accessibility_wheel)
            }
            // Only null takes the no-result wording. A negative duration still goes through the
            // spoken formatter, unlike the title.
            if (duration == null) {
                getString(R.string.route_search_tab_accessibility_resume_no_result, name)
            } else {
                getString(
                    R.string.route_search_tab_accessibility_resume,
                    name,
                    duration.formatSecondsToHoursMinutesForAccessibility(this)
                )
            }
        }

    companion object {
        /**
         * An em dash is shown as the tab title when there is no duration.
         */
        private const val NO_DURATION_PLACEHOLDER = "—"

        private const val MINUTES_FORMAT = "%d min"

        /**
         * Minutes are zero-padded to two digits after the "h".
         */
        private const val HOURS_MINUTES_FORMAT = "%dh%02d"
    }
}
