/*
 * Describes the rows an autocomplete list can show as a sealed hierarchy of immutable data
 * classes. Each variant passes its icon, title, optional subtitle, optional route search point,
 * actions and tracking event up to the base class. Callers can read any row through these shared
 * properties, or use an exhaustive when over the sealed type to reach data held by only one
 * variant.
 */
package fr.galrotec.feature.autocomplete.model

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.core.model.TextContent

/**
 * The properties are open so that subclasses can override them with narrower types.
 * suggestionEvent is nullable here, but four variants declare it non-null; only
 * CurrentLocationSuggestion passes null.
 */
sealed class PoiSuggestionUiModel(
    open val icon: IconContent,
    open val title: TextContent,
    open val subTitle: TextContent?,
    open val searchPoint: RouteSearchPoint?,
    open val suggestionActions: List<PoiSuggestionActionUiModel>,
    open val suggestionEvent: RouteTracker.SelectedPoiSuggestionEvent?,
) {

    /**
     * A general suggestion with a String id. Data class equality compares every constructor
     * property, so two suggestions with the same id but different titles are not equal.
     */
    data class PoiSuggestion(
        val id: String,
        override val icon: IconContent,
        override val title: TextContent,
        override val subTitle: TextContent?,
        override val searchPoint: RouteSearchPoint?,
        override val suggestionActions: List<PoiSuggestionActionUiModel>,
        override val suggestionEvent: RouteTracker.SelectedPoiSuggestionEvent,
    ) : PoiSuggestionUiModel(
        icon = icon,
        title = title,
        subTitle = subTitle,
        searchPoint = searchPoint,
        suggestionActions = suggestionActions,
        suggestionEvent = suggestionEvent,
    )

    /**
     * Adds linesIcons, which groups line icons by BusinessMode. An empty map is allowed, and the
     * map is not passed to the base class.
     */
    data class PoiTcSuggestion(
        val id: String,
        override val icon: IconContent,
        override val title: TextContent,
        override val subTitle: TextContent?,
        override val searchPoint: RouteSearchPoint?,
        val linesIcons: Map<BusinessMode, List<LineIconUiModel>>,
        override val suggestionActions: List<PoiSuggestionActionUiModel>,
        override val suggestionEvent: RouteTracker.SelectedPoiSuggestionEvent,
    ) : PoiSuggestionUiModel(
        icon = icon,
        title = title,
        subTitle = subTitle,
        searchPoint = searchPoint,
        suggestionActions = suggestionActions,
        suggestionEvent = suggestionEvent,
    )

    /**
     * Unlike the other variants, the id here is an Int. The bookmark type is part of equality
     * along with every other constructor property.
     */
    data class PoiBookmarkSuggestion(
        val id: Int,
        val type: AddressBookmark.Type,
        override val icon: IconContent,
        override val title: TextContent,
        override val subTitle: TextContent?,
        override val searchPoint: RouteSearchPoint?,
        override val suggestionActions: List<PoiSuggestionActionUiModel>,
        override val suggestionEvent: RouteTracker.SelectedPoiSuggestionEvent,
    ) : PoiSuggestionUiModel(
        icon = icon,
        title = title,
        subTitle = subTitle,
        searchPoint = searchPoint,
        suggestionActions = suggestionActions,
        suggestionEvent = suggestionEvent,
    )

    /**
     * Has no id and never forwards actions or a tracking event: the base class always gets an
     * empty list and null. The two booleans carry the location permission and provider state.
     */
    data class CurrentLocationSuggestion(
        override val icon: IconContent,
        override val title: TextContent,
        override val subTitle: TextContent?,
        override val searchPoint: RouteSearchPoint?,
        val isLocationPermissionGranted: Boolean,
        val isLocationProviderEnabled: Boolean,
    ) : PoiSuggestionUiModel(
        icon = icon,
        title = title,
        subTitle = subTitle,
        searchPoint = searchPoint,
        suggestionActions = emptyList(),
        suggestionEvent = null,
    )

    /**
     * Adds events, which holds asset URLs and an optional icon URL. These are compared in equality
     * like the other properties.
     */
    data class PoiEventsSuggestion(
        val id: String,
        override val icon: IconContent,
        override val title: TextContent,
        override val subTitle: TextContent?,
        override val searchPoint: RouteSearchPoint?,
        override val suggestionActions: List<PoiSuggestionActionUiModel>,
        val events: Events,
        override val suggestionEvent: RouteTracker.SelectedPoiSuggestionEvent,
    ) : PoiSuggestionUiModel(
        icon = icon,
        title = title,
        subTitle = subTitle,
        searchPoint = searchPoint,
        suggestionActions = suggestionActions,
        suggestionEvent = suggestionEvent,
    ) {
        // iconUrl defaults to null when it is omitted; activitiesAssetsUrl may be an empty list.
        data class Events(
            val activitiesAssetsUrl: List<String>,
            val iconUrl: String? = null,
        )
    }
}
