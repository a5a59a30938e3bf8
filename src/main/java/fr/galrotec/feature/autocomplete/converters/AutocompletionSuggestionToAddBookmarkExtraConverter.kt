/*
 * Turns an autocompletion suggestion into the extras needed to open the add-bookmark flow, or into
 * null when that kind of suggestion has no bookmark form. The single `when` has no `else` branch,
 * so the compiler requires every suggestion subclass to be listed. Adding a new subclass therefore
 * fails to compile until it is given either a mapping or the null branch.
 */
package fr.galrotec.feature.autocomplete.converters

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.navigation.extras.AddBookmarkExtras
import fr.galrotec.library.navigation.extras.IconDarkLight
import javax.inject.Inject

/**
 * Convert an [AutocompletionSuggestion] instance into an [AddBookmarkExtras] instance.
 */
class AutocompletionSuggestionToAddBookmarkExtraConverter @Inject constructor() : BaseConverter<AutocompletionSuggestion, AddBookmarkExtras>() {

    /**
     * Perform the conversion. Suggestions that cannot be bookmarked are converted to null.
     *
     * @param source the source instance of an [AutocompletionSuggestion] subclass.
     * @return the target instance of an [AddBookmarkExtras] subclass, or null.
     */
    override fun doConversion(source: AutocompletionSuggestion): AddBookmarkExtras? {
        // Six variants produce extras. The other eight (StopPlace, BicycleStation, Bookmark,
        // CarStation, EventPlace, History, MyLocation, CurrentLocation) all return null, so
        // callers must handle a null result for them. History is not unwrapped here, unlike in the
        // route search point converter.
        return when (source) {
            is AutocompletionSuggestion.Address -> {
                // Address extras carry no name, only the address parts, the postal code, the city
                // and the coordinates.
                AddBookmarkExtras.Address(
                    id = source.id,
                    address = source.address,
                    addressPostalCode = source.addressPostalCode,
                    addressCity = source.addressCity,
                    latitude = source.latitude,
                    longitude = source.longitude,
                )
            }
            is AutocompletionSuggestion.StaticPoi -> {
                // A static POI keeps its category icon id next to its address and coordinates, so
                // the bookmark can show that icon.
                AddBookmarkExtras.StaticPoi(
                    id = source.id,
                    name = source.name,
                    address = source.address,
                    addressPostalCode = source.addressPostalCode,
                    addressCity = source.addressCity,
                    categoryIconId = source.categoryIconId,
                    latitude = source.latitude,
                    longitude = source.longitude,
                )
            }
            is AutocompletionSuggestion.BrandPoi -> {
                // A brand POI carries no address or coordinates, only distanceFromTarget. Its icon
                // is rebuilt as IconDarkLight with the light variant first and the dark one
                // second, and a null icon stays null.
                AddBookmarkExtras.BrandPoi(
                    id = source.id,
                    name = source.name,
                    icon = source.icon?.let { IconDarkLight(it.light, it.dark) },
                    distanceFromTarget = source.distanceFromTarget,
                )
            }
            is AutocompletionSuggestion.RubricPoi -> {
                // Unlike BrandPoi, the rubric icon is passed through unchanged with no rewrapping.
                AddBookmarkExtras.RubricPoi(
                    id = source.id,
                    name = source.name,
                    icon = source.icon,
                    distanceFromTarget = source.distanceFromTarget,
                )
            }
            is AutocompletionSuggestion.Place -> {
                // Category and subCategory are flattened into separate id and label fields. Both
                // are read without null checks, so they must be present on the source.
                AddBookmarkExtras.Place(
                    id = source.id,
                    name = source.name,
                    address = source.address,
                    addressPostalCode = source.addressPostalCode,
                    addressCity = source.addressCity,
                    categoryId = source.category.id,
                    categoryLabel = source.category.label,
                    subCategoryId = source.subCategory.id,
                    subCategoryLabel = source.subCategory.label,
                    latitude = source.latitude,
                    longitude = source.longitude,
                )
            }
            is AutocompletionSuggestion.StopArea -> {
                // A stop area has no street address field here, and its lines are not carried into
                // the extras.
                AddBookmarkExtras.StopArea(
                    id = source.id,
                    name = source.name,
                    addressPostalCode = source.addressPostalCode,
                    addressCity = source.addressCity,
                    latitude = source.latitude,
                    longitude = source.longitude,
                )
            }
            is AutocompletionSuggestion.StopPlace,
            is AutocompletionSuggestion.BicycleStation,
            is AutocompletionSuggestion.Bookmark,
            is AutocompletionSuggestion.CarStation,
            is AutocompletionSuggestion.EventPlace,
            is AutocompletionSuggestion.History,
            AutocompletionSuggestion.MyLocation,
            is AutocompletionSuggestion.CurrentLocation,
            -> null
        }
    }
}
