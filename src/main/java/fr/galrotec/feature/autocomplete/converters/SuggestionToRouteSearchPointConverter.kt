/*
 * Converts any autocompletion suggestion into a route search point. Most variants become a Saved
 * point tagged with a HistoryPoint type, and MyLocation and CurrentLocation become MyLocation.
 * Bookmark and History wrap another suggestion: they are converted recursively and the result is
 * then adjusted. Bookmarks get their display name, the bookmark flag and the bookmark type, while
 * history entries get the history id. The `when` has no `else`, and unlike the add-bookmark
 * converter no variant maps to null: a bookmark whose value is null throws instead.
 */
package fr.galrotec.feature.autocomplete.converters

import android.content.Context
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.autocomplete.model.getDisplayName
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

/**
 * The context is used only to resolve a bookmark's display name through getDisplayName.
 */
class SuggestionToRouteSearchPointConverter @Inject constructor(
    private val context: Context,
) : BaseConverter<AutocompletionSuggestion, RouteSearchPoint>() {

    /**
     * Fields a variant does not set fall back to Saved's defaults; for example, BrandPoi and
     * RubricPoi give no coordinates or address. Address takes its name from fullAddress() rather
     * than from a single field. StopArea and StopPlace also convert their per-mode line map into
     * history lines.
     */
    override fun doConversion(source: AutocompletionSuggestion): RouteSearchPoint =
        when (source) {
            is AutocompletionSuggestion.Address -> RouteSearchPoint.Saved(
                name = source.fullAddress(),
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                originId = source.id,
                historyPointType = HistoryPoint.Type.ADDRESS,
            )

            is AutocompletionSuggestion.Bookmark -> source.value
                ?.let(::doConversion)
                ?.let {
                    // A Saved result from the wrapped value is copied, so the bookmark's own
                    // display name replaces the inner name and the point is marked as a bookmark
                    // of source.type. A wrapped MyLocation passes through untouched. Only a null
                    // value reaches the IllegalArgumentException below.
                    when (it) {
                        is RouteSearchPoint.Saved -> it.copy(
                            name = source.getDisplayName(context),
                            isBookmark = true,
                            addressBookmarkType = source.type,
                        )

                        is RouteSearchPoint.MyLocation -> it
                    }
                }
                ?: throw IllegalArgumentException(
                    "Cannot convert bookmark suggestion referencing null value: $source",
                )

            is AutocompletionSuggestion.BicycleStation -> RouteSearchPoint.Saved(
                name = source.name,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                originId = source.id,
                historyPointType = HistoryPoint.Type.BICYCLE_STATION,
            )

            is AutocompletionSuggestion.CarStation -> RouteSearchPoint.Saved(
                name = source.name,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                originId = source.id,
                historyPointType = HistoryPoint.Type.CAR_STATION,
            )

            is AutocompletionSuggestion.BrandPoi -> RouteSearchPoint.Saved(
                name = source.name,
                originId = source.id,
                historyPointType = HistoryPoint.Type.BRAND,
            )

            is AutocompletionSuggestion.RubricPoi -> RouteSearchPoint.Saved(
                name = source.name,
                originId = source.id,
                historyPointType = HistoryPoint.Type.RUBRIC,
            )

            is AutocompletionSuggestion.EventPlace -> RouteSearchPoint.Saved(
                name = source.name,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                addressCity = source.addressCity,
                addressPostalCode = source.addressPostalCode,
                originId = source.id,
                historyPointType = HistoryPoint.Type.EVENT,
            )

            is AutocompletionSuggestion.Place -> RouteSearchPoint.Saved(
                name = source.name,
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                categoryId = source.category.id,
                category = source.category.label,
                subCategoryId = source.subCategory.id,
                subCategory = source.subCategory.label,
                originId = source.id,
                historyPointType = HistoryPoint.Type.POI,
            )

            is AutocompletionSuggestion.StaticPoi -> RouteSearchPoint.Saved(
                name = source.name,
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                originId = source.id,
                historyPointType = HistoryPoint.Type.POI_STATIC,
            )

            is AutocompletionSuggestion.StopArea -> RouteSearchPoint.Saved(
                name = source.name,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                originId = source.id,
                historyPointType = HistoryPoint.Type.STOP_AREA,
                lines = source.lines.toHistoryLineModeLines(),
            )

            is AutocompletionSuggestion.StopPlace -> RouteSearchPoint.Saved(
                name = source.name,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
                coordinateLatitude = source.latitude,
                coordinateLongitude = source.longitude,
                originId = source.id,
                historyPointType = HistoryPoint.Type.STOP_PLACE,
                lines = source.lines.toHistoryLineModeLines(),
            )

            is AutocompletionSuggestion.History -> doConversion(source.suggestion).let {
                // The wrapped suggestion is converted recursively, and only the id is replaced by
                // the history entry's id. The originId and HistoryPoint type from the inner
                // suggestion are kept, and a MyLocation result is returned as is.
                when (it) {
                    is RouteSearchPoint.Saved -> it.copy(
                        id = source.id,
                    )

                    is RouteSearchPoint.MyLocation -> it
                }
            }

            is AutocompletionSuggestion.MyLocation -> RouteSearchPoint.MyLocation()
            is AutocompletionSuggestion.CurrentLocation -> RouteSearchPoint.MyLocation()
        }
}
