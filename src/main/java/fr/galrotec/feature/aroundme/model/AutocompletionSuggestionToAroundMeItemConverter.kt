/*
 * Maps every autocompletion suggestion variant to an AutocompletionPoiItem, choosing a
 * HistoryPoint type and origin for each variant. Address and Place suggestions carry street-level
 * address data, and Place also carries category data. Most other variants keep only postal code
 * and city, and the two station variants keep only coordinates. History and Bookmark suggestions
 * wrap another suggestion and are converted recursively, while MyLocation yields nothing.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.poi.models.AutocompletionPoiItem
import fr.galrotec.library.core.converter.BaseConverter

import javax.inject.Inject

class AutocompletionSuggestionToAroundMeItemConverter @Inject constructor() :
    BaseConverter<AutocompletionSuggestion, AutocompletionPoiItem>() {

    override fun doConversion(source: AutocompletionSuggestion): AutocompletionPoiItem? {
        // This when is an expression with no else, so it only compiles while every
        // AutocompletionSuggestion subtype has a branch, and a new subtype needs one here. A
        // History wrapper is unwrapped by recursion, so a History around a StopArea yields type
        // STOP_AREA with origin RATP.
        return when (source) {
            is AutocompletionSuggestion.Address -> AutocompletionPoiItem(
                id = source.id,
                name = source.fullAddress(),
                latitude = source.latitude,
                longitude = source.longitude,
                type = HistoryPoint.Type.ADDRESS,
                origin = HistoryPoint.Origin.ON_YOUR_MAP,
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity
            )

            is AutocompletionSuggestion.Place -> AutocompletionPoiItem(
                id = source.id,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                type = HistoryPoint.Type.POI,
                origin = HistoryPoint.Origin.ON_YOUR_MAP,
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
                category = source.category,
                subCategory = source.subCategory
            )

            is AutocompletionSuggestion.EventPlace -> AutocompletionPoiItem(
                id = source.id,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                type = HistoryPoint.Type.EVENT,
                origin = HistoryPoint.Origin.BFF,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity
            )

            is AutocompletionSuggestion.StopArea -> AutocompletionPoiItem(
                id = source.id,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                type = HistoryPoint.Type.STOP_AREA,
                origin = HistoryPoint.Origin.RATP,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity
            )

            is AutocompletionSuggestion.StopPlace -> AutocompletionPoiItem(
                id = source.id,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                type = HistoryPoint.Type.STOP_PLACE,
                origin = HistoryPoint.Origin.BFF,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity
            )

            is AutocompletionSuggestion.BicycleStation -> AutocompletionPoiItem(
                id = source.id,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                type = HistoryPoint.Type.BICYCLE_STATION,
                origin = HistoryPoint.Origin.RATP
            )

            is AutocompletionSuggestion.CarStation -> AutocompletionPoiItem(
                id = source.id,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                type = HistoryPoint.Type.CAR_STATION,
                origin = HistoryPoint.Origin.RATP
            )

            is AutocompletionSuggestion.History -> doConversion(source.suggestion)

            is AutocompletionSuggestion.Bookmark -> source.value?.let {
                // A Bookmark whose value is null gives null; otherwise its wrapped suggestion goes
                // through the same rules, so nesting only ends when a concrete variant or
                // MyLocation is reached.
                doConversion(it)
            }

            // MyLocation is matched by equality as a single object, not by type, and it produces
            // no item.
            AutocompletionSuggestion.MyLocation -> null
        }
    }
}
