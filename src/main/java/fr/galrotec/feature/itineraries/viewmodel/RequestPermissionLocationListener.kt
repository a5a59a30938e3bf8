/*
 * Handles the outcome of a request to enable location for one route search field. When location
 * becomes available, the stored input type selects whether the departure or the arrival point is
 * replaced with the user's current location.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.location.EnableLocationListener
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class RequestPermissionLocationListener(
    private val type: PoiSuggestionInputType,
    private val model: RouteSearchViewModel,
) : EnableLocationListener {

    override fun onLocationEnabled() {
        when (type) {
            PoiSuggestionInputType.RI_DEPARTURE -> model._departurePoint.update { RouteSearchPoint.MyLocation() }
            PoiSuggestionInputType.RI_ARRIVAL -> model._arrivalPoint.update { RouteSearchPoint.MyLocation() }
        }
    }

    /**
     * Neither point is changed here, so both fields keep their previous values.
     */
    override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {
        Timber.tag("QSD").d("onLocationNotEnabled: $cause")
    }
}
