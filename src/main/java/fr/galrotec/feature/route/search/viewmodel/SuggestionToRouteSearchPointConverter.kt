/*
 * Turns an autocompletion suggestion into a RouteSearchPoint. Direct suggestions become either the
 * current-location point or a Saved point tagged with an origin and a Type, copying only the
 * fields that variant carries. Bookmark and History suggestions wrap another suggestion: the same
 * method converts the wrapped one, then adds bookmark details or the history entry id to the
 * result. Stop lines go through the injected line converter, and the Context is used only to build
 * a bookmark's display name.
 */
package fr.galrotec.feature.route.search.viewmodel

import android.content.Context

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint.Origin
import fr.galrotec.domain.bookmark.models.HistoryPoint.Type
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.autocomplete.model.AutocompletionStopAreaLinesToLinesByModeConverter
import fr.galrotec.library.autocomplete.model.getDisplayName
import fr.galrotec.library.core.converter.BaseConverter

import javax.inject.Inject

/**
 * Lines from StopPlace and StopArea pass through the injected converter's convertOrNull, and
 * mapNotNull drops any line that comes back null, so a stop may end up with fewer lines than it
 * listed, or none.
 */
class SuggestionToRouteSearchPointConverter @Inject constructor(
    private val context: Context,
    private val autocompletionStopAreaLinesToLinesByModeConverter: AutocompletionStopAreaLinesToLinesByModeConverter
) : BaseConverter<AutocompletionSuggestion, RouteSearchPoint>() {
    /**
     * Recursive for the two wrapper kinds: a Bookmark around a History, or the reverse, is
     * unwrapped layer by layer until a direct suggestion is reached. If the innermost result is
     * MyLocation, it is returned as is and the wrapper's extra data is dropped, since only Saved
     * has fields to copy into. A Bookmark with a null value throws IllegalArgumentException from
     * requireNotNull, with the suggestion in the message.
     */
    override fun doConversion(source: AutocompletionSuggestion): RouteSearchPoint {
        // Each branch fills a different field set: bicycle and car stations carry no city or zip
        // code, Address has no name, and only Place fills the category and sub-category ids and
        // labels. Fields a branch leaves out keep whatever defaults Saved declares. Example: a
        // Bookmark wrapping a StopArea yields a Saved point with type STOP_AREA, known set to
        // true, knownType set to the bookmark's type and knownPlaceName set to its display name.
        return when (source) {
            is AutocompletionSuggestion.MyLocation -> RouteSearchPoint.MyLocation()
            is AutocompletionSuggestion.StopPlace -> RouteSearchPoint.Saved(
                externalId = source.id,
                origin = Origin.RATP,
                type = Type.STOP_PLACE,
                name = source.name,
                city = source.addressCity,
                zipCode = source.addressPostalCode,
                latitude = source.latitude,
                longitude = source.longitude,
                lines = source.lines.mapNotNull(autocompletionStopAreaLinesToLinesByModeConverter::convertOrNull)
            )
            is AutocompletionSuggestion.StopArea -> RouteSearchPoint.Saved(
                externalId = source.id,
                origin = Origin.RATP,
                type = Type.STOP_AREA,
                name = source.name,
                city = source.addressCity,
                zipCode = source.addressPostalCode,
                latitude = source.latitude,
                longitude = source.longitude,
                lines = source.lines.mapNotNull(autocompletionStopAreaLinesToLinesByModeConverter::convertOrNull)
            )
            is AutocompletionSuggestion.BicycleStation -> RouteSearchPoint.Saved(
                externalId = source.id,
                origin = Origin.RATP,
                type = Type.BICYCLE_STATION,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude
            )
            is AutocompletionSuggestion.CarStation -> RouteSearchPoint.Saved(
                externalId = source.id,
                origin = Origin.RATP,
                type = Type.CAR_STATION,
                name = source.name,
                latitude = source.latitude,
                longitude = source.longitude
            )
            is AutocompletionSuggestion.Place -> RouteSearchPoint.Saved(
                externalId = source.id,
                origin = Origin.ON_YOUR_MAP,
                type = Type.POI,
                name = source.name,
                address = source.address,
                city = source.addressCity,
                zipCode = source.addressPostalCode,
                latitude = source.latitude,
                longitude = source.longitude,
                categoryId = source.category.id,
                categoryLabel = source.category.label,
                subCategoryId = source.subCategory.id,
                subCategoryLabel = source.subCategory.label
            )
            is AutocompletionSuggestion.Address -> RouteSearchPoint.Saved(
                externalId = source.id,
                origin = Origin.ON_YOUR_MAP,
                type = Type.ADDRESS,
                address = source.address,
                city = source.addressCity,
                zipCode = source.addressPostalCode,
                latitude = source.latitude,
                longitude = source.longitude
            )
            is AutocompletionSuggestion.EventPlace -> RouteSearchPoint.Saved(
                externalId = source.id,
                origin = Origin.BFF,
                type = Type.EVENT,
                name = source.name,
                city = source.addressCity,
                zipCode = source.addressPostalCode,
                latitude = source.latitude,
                longitude = source.longitude
            )

            is AutocompletionSuggestion.Bookmark -> requireNotNull(source.value) { "Cannot convert bookmark suggestion referencing null value: $source" }.let { referencedSource ->
                when (val convertedReferencedSource = doConversion(referencedSource)) {
                    is RouteSearchPoint.MyLocation -> convertedReferencedSource
                    is RouteSearchPoint.Saved -> convertedReferencedSource.copy(
                        known = true,
                        knownType = source.type,
                        knownPlaceName = source.getDisplayName(context)
                    )
                }
            }

            is AutocompletionSuggestion.History -> source.suggestion.let { referencedSource ->
                when (val convertedReferencedSource = doConversion(referencedSource)) {
                    is RouteSearchPoint.MyLocation -> convertedReferencedSource
                    is RouteSearchPoint.Saved -> convertedReferencedSource.copy(sourceId = source.id)
                }
            }
        }
    }
}
