/*
 * Turns an autocompletion stop area into a stop-area suggestion by flattening its nested stop-area
 * and city data into one flat model.
 */
package fr.galrotec.library.autocomplete.data.converters

import fr.galrotec.domain.autocomplete.models.AutocompletionStopArea
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

class StopAreaToAutocompletionSuggestionConverter @Inject constructor() : BaseConverter<AutocompletionStopArea, AutocompletionSuggestion.StopArea>() {

    /**
     * Id, name and coordinates come from source.stopArea, postal code and city name from
     * source.city, and lines are passed on as they are.
     */
    override fun doConversion(source: AutocompletionStopArea): AutocompletionSuggestion.StopArea {
        return AutocompletionSuggestion.StopArea(
            id = source.stopArea.id,
            name = source.stopArea.name,
            postalCode = source.city.postalCode,
            cityName = source.city.name,
            latitude = source.stopArea.latitude,
            longitude = source.stopArea.longitude,
            lines = source.lines
        )
    }
}
