/*
 * Converts a HistoryPoint into an autocompletion suggestion through a parameterised use case, and
 * also exposes a deprecated setStopPoints hook that hands a list of stop-point details to legacy
 * implementations.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface PointToAutocompletionSuggestionUseCase : UseCaseWithParams<HistoryPoint, AutocompletionSuggestion> {
    @Deprecated(message = "For legacy implementation only, don't use.")
    fun setStopPoints(stopPoints: List<StopPointDetails>)
}
