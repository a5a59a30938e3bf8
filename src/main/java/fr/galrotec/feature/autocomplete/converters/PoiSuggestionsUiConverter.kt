/*
 * Turns a PoiSuggestions result into the autocomplete screen's UI model, producing one
 * PoiSuggestionUiModel per domain suggestion. doConversion walks the current-location entry and
 * then the search, history and bookmark lists, passing each item to from. from builds a tracking
 * event for the item's section and 1-based position, then dispatches on the suggestion's subtype
 * to a builder that picks the icon, title, subtitle, route search point and row actions. History
 * entries go back through from for their wrapped suggestion and then get a history icon and
 * history actions. The injected SuggestionToRouteSearchPointConverter supplies every searchPoint.
 */
package fr.galrotec.feature.autocomplete.converters

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.models.PoiSuggestions
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.autocomplete.R
import fr.galrotec.feature.autocomplete.model.PoiSuggestionActionUiModel
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.autocomplete.model.PoiSuggestionsUiModel
import fr.galrotec.library.autocomplete.ui.model.AutocompletionIconCategory
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.blankToNull
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.core.model.TextContent

import javax.inject.Inject

/**
 * Converter to transform [PoiSuggestions] into [PoiSuggestionsUiModel.Success].
 */
class PoiSuggestionsUiConverter @Inject constructor(
    private val suggestionToRouteSearchPointConverter: SuggestionToRouteSearchPointConverter
) : BaseConverter<PoiSuggestions, PoiSuggestionsUiModel.Success>() {

    /**
     * Each list is numbered on its own, so positions restart at 1 in the search, history and
     * bookmark sections. An input with two search items and one history item yields positions 1
     * and 2 for search and 1 for history. Search results and the current-location entry share the
     * OTHER section.
     */
    override fun doConversion(source: PoiSuggestions): PoiSuggestionsUiModel.Success {
        return PoiSuggestionsUiModel.Success(
            type = source.type,
            currentLocationPoiSuggestion = source.currentLocation?.let {
                // currentLocation is nullable; when it is null the UI model gets null here rather
                // than an empty entry. When present, it is always tracked as position 1 of the
                // OTHER section.
                from(
                    suggestion = it,
                    origin = source.origin,
                    section = RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.OTHER,
                    position = 1,
                    rawSearchInput = source.rawSearchInput
                )
            },
            searchPoiSuggestions = source.searchPoiSuggestions.mapIndexed { index, autocompletionSuggestion: AutocompletionSuggestion ->
                from(
                    suggestion = autocompletionSuggestion,
                    origin = source.origin,
                    section = RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.OTHER,
                    position = index + 1,
                    rawSearchInput = source.rawSearchInput
                )
            },
            historyPoiSuggestions = source.historyPoiSuggestions.mapIndexed { index, autocompletionSuggestion ->
                from(
                    suggestion = autocompletionSuggestion,
                    origin = source.origin,
                    section = RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.HISTORIC,
                    position = index + 1,
                    rawSearchInput = source.rawSearchInput
                )
            },
            bookmarkPoiSuggestions = source.bookmarkPoiSuggestions.mapIndexed { index, autocompletionSuggestion ->
                from(
                    suggestion = autocompletionSuggestion,
                    origin = source.origin,
                    section = RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.BOOKMARK,
                    position = index + 1,
                    rawSearchInput = source.rawSearchInput
                )
            }
        )
    }

    /**
     * Convert [AutocompletionSuggestion] to [PoiSuggestionUiModel] using provided factory methods.
     */
    private fun from(
        suggestion: AutocompletionSuggestion,
        origin: RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin,
        section: RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection,
        position: Int,
        rawSearchInput: String
    ): PoiSuggestionUiModel {
        // The event is built without an id. Each builder below fills one in with copy from the
        // suggestion's own id, except the current-location builder, which receives no event at
        // all.
        val event = RouteTracker.SelectedPoiSuggestionEvent(
            origin = origin,
            section = section,
            rawSearchInput = rawSearchInput,
            position = position
        )
        // This when is returned as an expression with no else branch, so the compiler requires
        // every AutocompletionSuggestion subtype to be handled. A new subtype will not compile
        // until a case is added here.
        return when (suggestion) {
            is AutocompletionSuggestion.Address -> addressSuggestion(
                address = suggestion,
                event = event
            )

            is AutocompletionSuggestion.StaticPoi -> staticPoiSuggestion(
                poi = suggestion,
                event = event
            )

            is AutocompletionSuggestion.BrandPoi -> brandPoiSuggestion(
                poi = suggestion,
                event = event
            )

            is AutocompletionSuggestion.RubricPoi -> rubricPoiSuggestion(
                poi = suggestion,
                event = event
            )

            is AutocompletionSuggestion.BicycleStation -> bicycleStationSuggestion(
                station = suggestion,
                event = event
            )

            is AutocompletionSuggestion.Bookmark -> bookmarkSuggestion(
                bookmark = suggestion,
                event = event
            )

            is AutocompletionSuggestion.CarStation -> carStationSuggestion(
                station = suggestion,
                event = event
            )

            is AutocompletionSuggestion.EventPlace -> eventPlaceSuggestion(
                place = suggestion,
                event = event
            )

            is AutocompletionSuggestion.History -> historySuggestion(
                history = suggestion,
                event = event
            )

            is AutocompletionSuggestion.Place -> placeSuggestion(
                place = suggestion,
                event = event
            )

            is AutocompletionSuggestion.StopArea -> stopAreaSuggestion(
                area = suggestion,
                event = event
            )

            is AutocompletionSuggestion.StopPlace -> stopPlaceSuggestion(
                place = suggestion,
                event = event
            )

            is AutocompletionSuggestion.CurrentLocation -> currentLocationSuggestion(
                location = suggestion
            )

            // MyLocation has no UI mapping, so reaching from with it aborts the whole conversion
            // with IllegalStateException. Callers must keep it out of every list in
            // PoiSuggestions, including inside History entries, which are unwrapped through this
            // same method.
            AutocompletionSuggestion.MyLocation -> throw IllegalStateException()
        }
    }

    /**
     * Builds the "my location" row with a fixed icon and title, and no tracking event or row
     * actions. Both location flags are copied into the model alongside the subtitle so the UI can
     * act on them.
     */
    private fun currentLocationSuggestion(
        location: AutocompletionSuggestion.CurrentLocation
    ): PoiSuggestionUiModel.CurrentLocationSuggestion {
        return PoiSuggestionUiModel.CurrentLocationSuggestion(
            icon = IconContent.IconId(R.drawable.ic_position),
            title = TextContent.TextResource(R.string.route_search_my_location),
            subTitle = when {
                // The first unmet requirement wins: a missing permission is reported before a
                // disabled provider. With permission denied and the provider off, only the
                // no-permission text shows; with both satisfied, the subtitle is null.
                !location.isLocationPermissionGranted -> TextContent.TextResource(R.string.autocompletion_no_geo_permission)
                !location.isLocationProviderEnabled -> TextContent.TextResource(R.string.autocompletion_no_geo_activated)
                else -> null
            },
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(location),
            isLocationPermissionGranted = location.isLocationPermissionGranted,
            isLocationProviderEnabled = location.isLocationProviderEnabled
        )
    }

    /**
     * HOME and WORK bookmarks get their own icon and a fixed title resource. Any other type uses
     * the generic bookmark icon and takes its title from the bookmark's name or from its stored
     * value. The tracking event id is the bookmark id converted with toString.
     */
    private fun bookmarkSuggestion(
        bookmark: AutocompletionSuggestion.Bookmark,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiBookmarkSuggestion {
        return PoiSuggestionUiModel.PoiBookmarkSuggestion(
            id = bookmark.id,
            type = bookmark.type,
            icon = IconContent.IconId(
                when (bookmark.type) {
                    AddressBookmark.Type.HOME -> R.drawable.ic_home
                    AddressBookmark.Type.WORK -> R.drawable.ic_work
                    else -> R.drawable.ic_bookmark
                }
            ),
            title = bookmark.bookmarkTitle(),
            subTitle = bookmark.bookmarkSubtitle(),
            searchPoint = if (bookmark.value != null) {
                // A bookmark whose value is null has no location yet, so the converter is not
                // called and the row has no search point. Such a row shows only its title and, for
                // HOME or WORK, a helper subtitle.
                suggestionToRouteSearchPointConverter.convertOrNull(bookmark)
            } else {
                null
            },
            suggestionActions = if (bookmark.value != null) {
                // Deleting is offered only for bookmarks that hold a value, and the action carries
                // the same bookmark id used in the tracking event.
                listOf(PoiSuggestionActionUiModel.DeleteBookmark(bookmarkId = bookmark.id))
            } else {
                emptyList()
            },
            suggestionEvent = event.copy(
                id = bookmark.id.toString()
            )
        )
    }

    /**
     * Event places list the URLs of all their activity assets in their original order, plus the
     * event's icon URL, which is null when the place has no event or the event has no icon. The
     * postal code and city fall back to empty strings when null, so the subtitle format always
     * receives exactly two arguments. No row actions are offered.
     */
    private fun eventPlaceSuggestion(
        place: AutocompletionSuggestion.EventPlace,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiEventsSuggestion {
        return PoiSuggestionUiModel.PoiEventsSuggestion(
            id = place.id,
            icon = IconContent.IconId(R.drawable.ic_poi),
            title = TextContent.TextString(place.name),
            subTitle = TextContent.TextResource(
                R.string.autocompletion_header_subtitle,
                listOf(place.addressPostalCode.orEmpty(), place.addressCity.orEmpty())
            ),
            events = PoiSuggestionUiModel.PoiEventsSuggestion.Events(
                activitiesAssetsUrl = place.activitiesAssets.map { it.url },
                iconUrl = place.event?.icon?.url
            ),
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(place),
            suggestionActions = emptyList(),
            suggestionEvent = event.copy(id = place.id)
        )
    }

    /**
     * Address, place and stop-area rows are the three kinds that offer AddBookmark. The
     * HistoryPoint it carries is built eagerly here for every address row, not when the action is
     * used.
     */
    private fun addressSuggestion(
        address: AutocompletionSuggestion.Address,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiSuggestion {
        return PoiSuggestionUiModel.PoiSuggestion(
            id = address.id,
            icon = IconContent.IconId(R.drawable.ic_poi),
            title = TextContent.TextString(address.address),
            subTitle = TextContent.TextResource(
                R.string.autocompletion_header_subtitle,
                listOf(address.addressPostalCode.orEmpty(), address.addressCity.orEmpty())
            ),
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(address),
            suggestionActions = listOf(
                PoiSuggestionActionUiModel.AddBookmark(
                    historyPoint = address.addressToHistoryPoint()
                )
            ),
            suggestionEvent = event.copy(
                id = address.id
            )
        )
    }

    /**
     * Bicycle and car stations show only a name and a station icon, with no subtitle and no row
     * actions; the tracking event id is the station id.
     */
    private fun bicycleStationSuggestion(
        station: AutocompletionSuggestion.BicycleStation,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiSuggestion {
        return PoiSuggestionUiModel.PoiSuggestion(
            id = station.id,
            icon = IconContent.IconId(R.drawable.ic_generic_bicycle_no_bg),
            title = TextContent.TextString(station.name),
            subTitle = null,
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(station),
            suggestionActions = emptyList(),
            suggestionEvent = event.copy(
                id = station.id
            )
        )
    }

    private fun brandPoiSuggestion(
        poi: AutocompletionSuggestion.BrandPoi,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiSuggestion {
        return PoiSuggestionUiModel.PoiSuggestion(
            id = poi.id,
            icon =
            poi.icon?.let {
                // A brand icon is referenced by name from the light variant of the suggestion's
                // icon, with false as the second argument. Without an icon the row falls back to
                // the design_circle drawable. Brand and rubric results share the nearby-places
                // subtitle.
                IconContent.IconName(it.light, false)
            } ?: IconContent.IconId(R.drawable.design_circle),
            title = TextContent.TextString(poi.name),
            subTitle = TextContent.TextResource(R.string.autocompletion_nearby_places_subtitle),
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(poi),
            suggestionActions = emptyList(),
            suggestionEvent = event.copy(
                id = poi.id
            )
        )
    }

    /**
     * Builds a car-station row the same way as a bicycle station; only the drawable differs.
     */
    private fun carStationSuggestion(
        station: AutocompletionSuggestion.CarStation,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiSuggestion {
        return PoiSuggestionUiModel.PoiSuggestion(
            id = station.id,
            icon = IconContent.IconId(R.drawable.design_ic_car_round_border),
            title = TextContent.TextString(station.name),
            subTitle = null,
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(station),
            suggestionActions = emptyList(),
            suggestionEvent = event.copy(
                id = station.id
            )
        )
    }

    /**
     * The drawable comes from AutocompletionIconCategory.getCategoryById, looked up with both the
     * category id and the place id. Unlike most rows, the subtitle is the place's full address as
     * a raw string rather than the postal-code-and-city resource.
     */
    private fun placeSuggestion(
        place: AutocompletionSuggestion.Place,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiSuggestion {
        return PoiSuggestionUiModel.PoiSuggestion(
            id = place.id,
            icon = IconContent.IconId(
                AutocompletionIconCategory.getCategoryById(
                    categoryCode = place.category.id,
                    id = place.id
                ).icon
            ),
            title = TextContent.TextString(place.name),
            subTitle = TextContent.TextString(place.fullAddress),
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(place),
            suggestionActions = listOf(
                PoiSuggestionActionUiModel.AddBookmark(
                    historyPoint = place.placeToHistoryPoint()
                )
            ),
            suggestionEvent = event.copy(
                id = place.id
            )
        )
    }

    private fun rubricPoiSuggestion(
        poi: AutocompletionSuggestion.RubricPoi,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiSuggestion {
        return PoiSuggestionUiModel.PoiSuggestion(
            id = poi.id,
            icon = IconContent.IconName("file:///android_asset/icons/%s.svg".format(poi.icon)),
            title = TextContent.TextString(poi.name),
            subTitle = TextContent.TextResource(R.string.autocompletion_nearby_places_subtitle),
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(poi),
            suggestionActions = emptyList(),
            suggestionEvent = event.copy(
                id = poi.id
            )
        )
    }

    /**
     * Static POIs use the same asset-path scheme as rubric POIs, but only when categoryIconId is
     * present; otherwise they fall back to the generic circle drawable. The subtitle shows postal
     * code and city, with empty strings for nulls.
     */
    private fun staticPoiSuggestion(
        poi: AutocompletionSuggestion.StaticPoi,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiSuggestion {
        return PoiSuggestionUiModel.PoiSuggestion(
            id = poi.id,
            icon =
            if (poi.categoryIconId != null) {
                IconContent.IconName(
                    name = "file:///android_asset/icons/%s.svg".format(poi.categoryIconId)
                )
            } else {
                IconContent.IconId(R.drawable.design_circle)
            },
            title = TextContent.TextString(poi.name),
            subTitle = TextContent.TextResource(
                R.string.autocompletion_header_subtitle,
                listOf(poi.addressPostalCode.orEmpty(), poi.addressCity.orEmpty())
            ),
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(poi),
            suggestionActions = emptyList(),
            suggestionEvent = event.copy(
                id = poi.id
            )
        )
    }

    /**
     * A stop area's lines map groups lines under keys that each expose an icon. linesIcons keeps
     * the same keys and maps each group to its lines' lineIconUiModel values, in their original
     * order. The row also offers AddBookmark with a STOP_AREA history point.
     */
    private fun stopAreaSuggestion(
        area: AutocompletionSuggestion.StopArea,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiTcSuggestion {
        return PoiSuggestionUiModel.PoiTcSuggestion(
            id = area.id,
            icon = IconContent.IconId(
                if (area.lines.size == 1) {
                    // The single-key icon is used only when the map has exactly one key. With zero
                    // keys, or with two or more, the row shows the multi-transport drawable. For
                    // example, two keys holding one line each still give the multi icon.
                    area.lines.entries.first().key.icon
                } else {
                    R.drawable.design_ic_multi_transport
                }
            ),
            title = TextContent.TextString(area.name),
            subTitle = TextContent.TextResource(
                R.string.autocompletion_header_subtitle,
                listOf(area.addressPostalCode.orEmpty(), area.addressCity.orEmpty())
            ),
            linesIcons = area.lines.mapValues { (_, lines) -> lines.map { it.lineIconUiModel } },
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(area),
            suggestionActions = listOf(
                PoiSuggestionActionUiModel.AddBookmark(
                    historyPoint = area.stopAreaToHistoryPoint()
                )
            ),
            suggestionEvent = event.copy(
                id = area.id
            )
        )
    }

    /**
     * Builds a stop place exactly like a stop area, including the icon rule and linesIcons, except
     * that a stop place offers no AddBookmark action.
     */
    private fun stopPlaceSuggestion(
        place: AutocompletionSuggestion.StopPlace,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel.PoiTcSuggestion {
        return PoiSuggestionUiModel.PoiTcSuggestion(
            id = place.id,
            icon = IconContent.IconId(
                if (place.lines.size == 1) {
                    // The single-key icon is used only for a one-entry map; an empty map also gets
                    // the multi-transport drawable.
                    place.lines.entries.first().key.icon
                } else {
                    R.drawable.design_ic_multi_transport
                }
            ),
            title = TextContent.TextString(place.name),
            subTitle = TextContent.TextResource(
                R.string.autocompletion_header_subtitle,
                listOf(place.addressPostalCode.orEmpty(), place.addressCity.orEmpty())
            ),
            linesIcons = place.lines.mapValues { (_, lines) -> lines.map { it.lineIconUiModel } },
            searchPoint = suggestionToRouteSearchPointConverter.convertOrNull(place),
            suggestionActions = emptyList(),
            suggestionEvent = event.copy(
                id = place.id
            )
        )
    }

    private fun historySuggestion(
        history: AutocompletionSuggestion.History,
        event: RouteTracker.SelectedPoiSuggestionEvent
    ): PoiSuggestionUiModel {
        // The wrapped suggestion goes back through from with the history entry's origin, section,
        // position and raw input. Its event therefore keeps the HISTORIC section and list
        // position, but its id becomes the wrapped suggestion's id, not history.id. A wrapped
        // MyLocation throws, as in from.
        val uiModel = from(
            suggestion = history.suggestion,
            origin = event.origin,
            section = event.section,
            position = event.position,
            rawSearchInput = event.rawSearchInput
        )
        // All three actions are keyed on history.id, and together they replace whatever actions
        // the wrapped builder produced, such as AddBookmark or DeleteBookmark. Title, subtitle,
        // search point and event are kept from the wrapped model.
        val actions = listOf(
            PoiSuggestionActionUiModel.AddBookmarkFromHistory(
                historyPointId = history.id
            ),
            PoiSuggestionActionUiModel.DeleteHistorySuggestion(
                historyPointId = history.id
            ),
            PoiSuggestionActionUiModel.DeleteAllHistorySuggestions()
        )
        val icon = IconContent.IconId(R.drawable.ic_history)
        // Every model type except CurrentLocationSuggestion gets the history icon and these
        // actions. A current location wrapped in history is returned unchanged, keeping its own
        // icon, title and subtitle.
        return when (uiModel) {
            is PoiSuggestionUiModel.CurrentLocationSuggestion -> uiModel
            is PoiSuggestionUiModel.PoiBookmarkSuggestion -> {
                uiModel.copy(
                    icon = icon,
                    suggestionActions = actions
                )
            }

            is PoiSuggestionUiModel.PoiEventsSuggestion -> {
                uiModel.copy(
                    icon = icon,
                    suggestionActions = actions
                )
            }
            is PoiSuggestionUiModel.PoiSuggestion -> {
                uiModel.copy(
                    icon = icon,
                    suggestionActions = actions
                )
            }
            is PoiSuggestionUiModel.PoiTcSuggestion -> {
                uiModel.copy(
                    icon = icon,
                    suggestionActions = actions
                )
            }
        }
    }

    /**
     * Returns a [AddressBookmark.Type] subtitle to display in the suggestions list
     */
    private fun AutocompletionSuggestion.Bookmark.bookmarkSubtitle(): TextContent? {
        // Inside this extension, the unqualified name is the bookmark's own nullable name. A
        // stop-area value therefore shows the bookmark's name, not the stop's. A place value shows
        // its full address, and an address value formats its full address with the bookmark's
        // name. With no value, HOME and WORK show a helper text and other types show nothing. Any
        // other value type also gives no subtitle.
        return when (val value = value) {
            is AutocompletionSuggestion.StopArea -> {
                name?.let(TextContent::TextString)
            }

            is AutocompletionSuggestion.Place -> {
                TextContent.TextString(value.fullAddress)
            }

            is AutocompletionSuggestion.Address -> TextContent.TextString(value.fullAddress(name))
            null -> {
                when (type) {
                    AddressBookmark.Type.HOME -> TextContent.TextResource(R.string.bookmark_home_helper_text)
                    AddressBookmark.Type.WORK -> TextContent.TextResource(R.string.bookmark_work_helper_text)
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Returns a [AddressBookmark.Type] title to display in the suggestions list
     */
    private fun AutocompletionSuggestion.Bookmark.bookmarkTitle(): TextContent {
        // HOME and WORK always use fixed title resources, regardless of the stored name or value.
        return when (type) {
            AddressBookmark.Type.HOME -> TextContent.TextResource(R.string.bookmark_home_title)
            AddressBookmark.Type.WORK -> TextContent.TextResource(R.string.bookmark_work_title)
            else -> {
                // For other types, a non-blank bookmark name wins; a null or blank one falls back
                // to the value's name, or to its address line for an Address. For example, a name
                // of "  " with a Place value named "Gare" gives "Gare". Any other value, including
                // null, throws IllegalStateException and aborts the whole conversion.
                name?.takeIf { it.isNotBlank() }?.let { TextContent.TextString(it) }
                    ?: when (val value = value) {
                        is AutocompletionSuggestion.StopArea -> TextContent.TextString(value.name)
                        is AutocompletionSuggestion.Place -> TextContent.TextString(value.name)
                        is AutocompletionSuggestion.Address -> TextContent.TextString(value.address)
                        else -> throw IllegalStateException()
                    }
            }
        }
    }

    /**
     * Builds an ADDRESS history point: the simple name is joinNonBlank of the address line, postal
     * code and city. The address and city go through blankToNull while the postal code is kept as
     * given. No category is set.
     */
    private fun AutocompletionSuggestion.Address.addressToHistoryPoint(): HistoryPoint {
        return HistoryPoint(
            originId = id,
            type = HistoryPoint.Type.ADDRESS,
            coordinates = HistoryPoint.Coordinates(
                latitude = latitude,
                longitude = longitude
            ),
            name = HistoryPoint.Name(
                simple = joinNonBlank(
                    address,
                    addressPostalCode,
                    addressCity
                )
            ),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                address = address.blankToNull(),
                addressPostalCode = addressPostalCode,
                addressCity = addressCity.blankToNull()
            )
        )
    }

    /**
     * Builds a POI history point: the place's name is kept as is, the address fields are handled
     * like those of an address point, and both category and subcategory are stored as id-and-label
     * pairs.
     */
    private fun AutocompletionSuggestion.Place.placeToHistoryPoint(): HistoryPoint {
        return HistoryPoint(
            originId = id,
            type = HistoryPoint.Type.POI,
            coordinates = HistoryPoint.Coordinates(
                latitude = latitude,
                longitude = longitude
            ),
            name = HistoryPoint.Name(name),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                addressPostalCode = addressPostalCode,
                address = address.blankToNull(),
                addressCity = addressCity.blankToNull()
            ),
            categoryHistoryPoint = HistoryPoint.CategoryHistoryPoint(
                categoryId = category.id,
                category = category.label,
                subCategoryId = subCategory.id,
                subCategory = subCategory.label
            )
        )
    }

    /**
     * Builds a STOP_AREA history point: it carries only the postal code and the city (through
     * blankToNull), with no street address and no category.
     */
    private fun AutocompletionSuggestion.StopArea.stopAreaToHistoryPoint(): HistoryPoint {
        return HistoryPoint(
            originId = id,
            type = HistoryPoint.Type.STOP_AREA,
            coordinates = HistoryPoint.Coordinates(
                latitude = latitude,
                longitude = longitude
            ),
            name = HistoryPoint.Name(name),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                addressPostalCode = addressPostalCode,
                addressCity = addressCity.blankToNull()
            )
        )
    }
}
