package fr.galrotec.feature.autocomplete.converters

import android.content.Context
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.autocomplete.model.getDisplayName
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

/**
 * The context is only used to resolve a bookmark's display name.
 */
class SuggestionToRouteSearchPointConverter @Inject constructor(
    private val context: Context,
) : BaseConverter<AutocompletionSuggestion, RouteSearchPoint>() {

    /**
     * Every suggestion yields a point and none are dropped. Address uses fullAddress() as its
     * display name, while the other kinds use their name. Brand and rubric points carry no
     * coordinates. MyLocation and CurrentLocation both become a MyLocation point.
     */
    override fun doConversion(source: AutocompletionSuggestion): RouteSearchPoint =
        when (source) {
            is AutocompletionSuggestion.Address -> RouteSearchPoint.Saved(
                displayName = source.fullAddress(),
                address = source.address,
                postalCode = source.addressPostalCode,
                city = source.addressCity,
                latitude = source.latitude,
                longitude = source.longitude,
                id = source.id,
                type = HistoryPoint.Type.ADDRESS,
            )

            is AutocompletionSuggestion.Bookmark -> source.value
                ?.let(::doConversion)
                ?.let {
                    // The bookmarked value is converted recursively. A Saved result is then
                    // relabelled with the bookmark's display name and marked as a bookmark of the
                    // given type, while a MyLocation result passes through unchanged. A bookmark
                    // with a null value throws IllegalArgumentException instead of returning a
                    // point.
                    when (it) {
                        is RouteSearchPoint.Saved -> it.copy(
                            displayName = source.getDisplayName(context),
                            isBookmark = true,
                            bookmarkType = source.type,
                        )

                        is RouteSearchPoint.MyLocation -> it
                    }
                }
                ?: throw IllegalArgumentException(
                    "Cannot convert bookmark suggestion referencing null value: $source",
                )

            is AutocompletionSuggestion.BicycleStation -> RouteSearchPoint.Saved(
                displayName = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                id = source.id,
                type = HistoryPoint.Type.BICYCLE_STATION,
            )

            is AutocompletionSuggestion.CarStation -> RouteSearchPoint.Saved(
                displayName = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                id = source.id,
                type = HistoryPoint.Type.CAR_STATION,
            )

            is AutocompletionSuggestion.BrandPoi -> RouteSearchPoint.Saved(
                displayName = source.name,
                id = source.id,
                type = HistoryPoint.Type.BRAND,
            )

            is AutocompletionSuggestion.RubricPoi -> RouteSearchPoint.Saved(
                displayName = source.name,
                id = source.id,
                type = HistoryPoint.Type.RUBRIC,
            )

            is AutocompletionSuggestion.EventPlace -> RouteSearchPoint.Saved(
                displayName = source.name,
                latitude = source.latitude,
                longitude = source.longitude,
                city = source.addressCity,
                postalCode = source.addressPostalCode,
                id = source.id,
                type = HistoryPoint.Type.EVENT,
            )

            is AutocompletionSuggestion.Place -> RouteSearchPoint.Saved(
                displayName = source.name,
                address = source.address,
                postalCode = source.addressPostalCode,
                city = source.addressCity,
                latitude = source.latitude,
                longitude = source.longitude,
                categoryId = source.category.id,
                categoryName = source.category.label,
                subCategoryId = source.subCategory.id,
                subCategoryName = source.subCategory.label,
                id = source.id,
                type = HistoryPoint.Type.POI,
            )

            is AutocompletionSuggestion.StaticPoi -> RouteSearchPoint.Saved(
                displayName = source.name,
                address = source.address,
                postalCode = source.addressPostalCode,
                city = source.addressCity,
                latitude = source.latitude,
                longitude = source.longitude,
                id = source.id,
                type = HistoryPoint.Type.POI_STATIC,
            )

            is AutocompletionSuggestion.StopArea -> RouteSearchPoint.Saved(
                displayName = source.name,
                postalCode = source.addressPostalCode,
                city = source.addressCity,
                latitude = source.latitude,
                longitude = source.longitude,
                id = source.id,
                type = HistoryPoint.Type.STOP_AREA,
                lines = source.lines.toHistoryLineModeLines(),
            )

            is AutocompletionSuggestion.StopPlace -> RouteSearchPoint.Saved(
                displayName = source.name,
                postalCode = source.addressPostalCode,
                city = source.addressCity,
                latitude = source.latitude,
                longitude = source.longitude,
                id = source.id,
                type = HistoryPoint.Type.STOP_PLACE,
                lines = source.lines.toHistoryLineModeLines(),
            )

            is AutocompletionSuggestion.History -> doConversion(source.suggestion).let {
                // The wrapped suggestion is converted recursively, and a Saved result records the
                // history entry's id. Location points pass through unchanged and carry no history
                // id.
                when (it) {
                    is RouteSearchPoint.Saved -> it.copy(
                        historyId = source.id,
                    )

                    is RouteSearchPoint.MyLocation -> it
                }
            }

            is AutocompletionSuggestion.MyLocation -> RouteSearchPoint.MyLocation()
            is AutocompletionSuggestion.CurrentLocation -> RouteSearchPoint.MyLocation()
        }
}
