/*
 * Converts domain values such as perturbation impact, time options, search points, filters and
 * itinerary groups into the short strings that RouteTracker puts in its events. Each function is a
 * when-mapping. Unmapped cases fall back to a default label, null, or an empty string, depending
 * on the function.
 */
package fr.galrotec.feature.route.tracker

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import androidx.annotation.VisibleForTesting

private const val ROUTE_CATEGORY = "ri"

private const val ROADMAP_CATEGORY = "feuille_de_route"

private const val RESULTS_PAGE_CATEGORY = "page_de_resultats"

private const val SEARCH_CATEGORY = "recherche"

private const val SCREEN_SEARCH_FORM = "formulaire_recherche"

private const val SCREEN_RESULTS = "resultats"

private const val FEEDBACK_ACTION = "feedback_ri"

private const val EARLIER_ACTION = "plus_tot"

private const val LATER_ACTION = "plus_tard"

/**
 * Only CRITICAL and ALERT get a colour; every other impact falls to "aucune".
 */
internal fun ImpactPerturbation.perturbationLabel(): String {
    return when (this) {
        ImpactPerturbation.CRITICAL -> "rouge"
        ImpactPerturbation.ALERT -> "orange"
        else -> "aucune"
    }
}

/**
 * This returns true only for the two deferred time options; any other option counts as an
 * immediate search.
 */
@VisibleForTesting
internal fun RouteSearchData.isDeferredSearch(): Boolean =
    timeOptions is RouteTimeOptions.DeferredDeparture || timeOptions is RouteTimeOptions.DeferredArrival

/**
 * For a saved point, the result is the postal code as stored, so it can be null.
 */
@VisibleForTesting
internal fun RouteSearchPoint.pointLabel(): String? =
    when (this) {
        is RouteSearchPoint.MyLocation -> "geolocalisation"
        is RouteSearchPoint.Saved -> addressPostalCode
    }

/**
 * Only keys whose value is true are kept. Filters that are not transport modes map to null and are
 * dropped. The order follows the map's iteration order, joined by "-".
 */
@VisibleForTesting
internal fun Map<RouteFilter, Boolean>.toTrackedLabel(): String {
    return filterValues { it }.keys.mapNotNull {
        when (it) {
            RouteFilter.TRANSPORT_TRAIN -> "rer"
            RouteFilter.TRANSPORT_METRO -> "metro"
            RouteFilter.TRANSPORT_BUS -> "bus"
            RouteFilter.TRANSPORT_TRAM -> "tram"
            RouteFilter.TRANSPORT_BICYCLE -> "velo"
            RouteFilter.TRANSPORT_KICKSCOOTER -> "trottinette"
            RouteFilter.TRANSPORT_VTC -> "vtc"
            else -> null
        }
    }.joinToString(separator = "-")
}

/**
 * The when covers every group id, so a new group will not compile until it has a label.
 */
internal fun Itineraries.Group.Id.groupLabel(): String {
    return when (this) {
        Itineraries.Group.Id.PUBLIC_TRANSPORT -> "commun"
        Itineraries.Group.Id.VEHICLE_FOR_HIRE -> "vtc"
        Itineraries.Group.Id.WALK -> "marche"
        Itineraries.Group.Id.BICYCLE -> "velo"
        Itineraries.Group.Id.CAR -> "voiture"
        Itineraries.Group.Id.KICK_SCOOTER -> "trottinette"
        Itineraries.Group.Id.WHEEL -> "wheel"
    }
}

/** Short section code built from the itinerary group and its optional subgroup. */
internal fun Itineraries.SubGroup.Id?.subgroupLabel(group: Itineraries.Group.Id): String {
    // Public transport gives "P", "PW" or "PM" depending on the subgroup. Bicycle, car and
    // kick-scooter give "", for-hire gives "V" and walk gives "Wa", whatever the subgroup.
    return when (group) {
        Itineraries.Group.Id.PUBLIC_TRANSPORT -> when (this) {
            null -> "P"
            Itineraries.SubGroup.Id.WHEEL_TC -> "PW"
            Itineraries.SubGroup.Id.MSP -> "PM"
        }

        (Itineraries.Group.Id.BICYCLE), (Itineraries.Group.Id.CAR), (Itineraries.Group.Id.KICK_SCOOTER) -> ""
        // Under the WHEEL group, only WHEEL_TC gives "WP". Any other subgroup, including null,
        // gives "W".
        Itineraries.Group.Id.WHEEL -> when (this) {
            Itineraries.SubGroup.Id.WHEEL_TC -> "WP"
            else -> "W"
        }
        Itineraries.Group.Id.VEHICLE_FOR_HIRE -> "V"
        Itineraries.Group.Id.WALK -> "Wa"
    }
}
