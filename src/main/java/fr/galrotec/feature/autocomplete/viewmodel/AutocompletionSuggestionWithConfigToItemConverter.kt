/*
 * Turns each autocompletion suggestion, paired with its configuration, into an AutocompletionItem
 * that the autocomplete UI can display. The public conversion entry point dispatches on the
 * suggestion subtype to one private builder per kind. Each builder picks an icon, a name, an
 * optional sub line and whether the actions menu is visible. It reads Android string resources
 * from the injected context and asks the location manager about permission and provider state.
 * History entries are unwrapped and converted again through the same dispatch, then restyled as
 * history rows. Transit stops share helpers that choose a mode icon and build per-mode line
 * badges.
 */
package fr.galrotec.feature.autocomplete.viewmodel

import android.content.Context
import fr.galrotec.domain.autocomplete.models.AutoCompletionIcon
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.feature.autocomplete.R
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionWithConfig
import fr.galrotec.library.autocomplete.model.getDisplayName
import fr.galrotec.library.autocomplete.ui.model.AutocompletionIconCategory
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.location.FineGeoLocationManager
import javax.inject.Inject

/**
 * The injected context is used only for string lookups. The location manager is read only when
 * building the "my location" row, so its state is taken at conversion time and not cached.
 */
class AutocompletionSuggestionWithConfigToItemConverter @Inject constructor(
    private val context: Context,
    private val geoLocationManager: FineGeoLocationManager
) : BaseConverter<AutocompletionSuggestionWithConfig, AutocompletionItem>() {

    @Suppress("detekt.ComplexMethod")
    override fun doConversion(source: AutocompletionSuggestionWithConfig): AutocompletionItem {
        // The `when` is an expression with no else branch, so the compiler requires a branch for
        // every AutocompletionSuggestion subtype. Adding a subtype forces a new branch here.
        return when (val suggestion = source.autocompletionSuggestion) {
            is AutocompletionSuggestion.MyLocation -> {
                toMyLocationItem(suggestion)
            }

            is AutocompletionSuggestion.CurrentLocation -> {
                // Throws IllegalStateException, so callers must filter CurrentLocation suggestions
                // out before converting. A History entry wrapping one fails the same way.
                error("CurrentLocation should not be converted")
            }

            is AutocompletionSuggestion.History -> {
                // History needs the configuration twice: once to convert the wrapped suggestion
                // and once to read the history menu flag.
                toHistoryItem(suggestion, source.autocompletionConfiguration)
            }

            is AutocompletionSuggestion.Bookmark -> {
                toBookmarkItem(suggestion)
            }

            is AutocompletionSuggestion.StopPlace -> {
                toStopPlaceItem(suggestion, source.autocompletionConfiguration)
            }

            is AutocompletionSuggestion.StopArea -> {
                toStopAreaItem(suggestion, source.autocompletionConfiguration)
            }

            is AutocompletionSuggestion.Place -> {
                toPlaceItem(suggestion, source.autocompletionConfiguration)
            }

            is AutocompletionSuggestion.Address -> {
                toAddressItem(suggestion, source.autocompletionConfiguration)
            }

            is AutocompletionSuggestion.StaticPoi -> {
                toStaticPoiItem(suggestion, source.autocompletionConfiguration)
            }

            is AutocompletionSuggestion.BrandPoi -> {
                toBrandPoiItem(suggestion)
            }

            is AutocompletionSuggestion.RubricPoi -> {
                toRubricPoiItem(suggestion)
            }

            is AutocompletionSuggestion.BicycleStation -> {
                toBicycleStationItem(suggestion)
            }

            is AutocompletionSuggestion.CarStation -> {
                toCarStationItem(suggestion)
            }

            is AutocompletionSuggestion.EventPlace -> {
                toEventPlaceItem(suggestion)
            }
        }
    }

    private fun toMyLocationItem(myLocation: AutocompletionSuggestion.MyLocation): AutocompletionItem {
        // Permission is checked before the provider. With permission denied and the provider off,
        // only the permission message shows. When both are fine the value is null, so subValueOf
        // yields no sub line.
        val subValue = when {
            !geoLocationManager.isLocationPermissionGranted -> {
                context.getString(R.string.autocompletion_no_geo_permission)
            }

            !geoLocationManager.isLocationProviderEnabled -> {
                context.getString(R.string.autocompletion_no_geo_activated)
            }

            else -> {
                null
            }
        }
        // Each builder uses the suggestion's hashCode as sourceKey. Suggestions with equal hash
        // codes therefore produce items with equal keys.
        return AutocompletionItem(
            sourceKey = myLocation.hashCode(),
            icon = IconContent.IconId(R.drawable.ic_position),
            name = context.getString(R.string.route_search_my_location),
            subValue = subValueOf(subValue)
        )
    }

    private fun toHistoryItem(
        history: AutocompletionSuggestion.History,
        config: AutocompletionConfiguration
    ): AutocompletionItem {
        // Recurses through doConversion with the wrapped suggestion and the same config, so name
        // and sub line come from the inner kind's builder. Only the key, icon, menu visibility and
        // accessibility text are replaced. A history of a Place keeps the place's address line but
        // gets the history icon.
        return doConversion(
            AutocompletionSuggestionWithConfig(
                history.suggestion,
                config
            )
        ).copy(
            sourceKey = history.hashCode(),
            icon = IconContent.IconId(R.drawable.ic_history),
            isActionsMenuVisible = config.showHistoryActionsMenu,
            actionsDescription = context.getString(R.string.autocompletion_history_item_accessibility_btn_action)
        )
    }

    private fun toBookmarkItem(bookmark: AutocompletionSuggestion.Bookmark): AutocompletionItem {
        return AutocompletionItem(
            sourceKey = bookmark.hashCode(),
            icon = when (bookmark.type) {
                AddressBookmark.Type.HOME -> IconContent.IconId(R.drawable.ic_home)
                AddressBookmark.Type.WORK -> IconContent.IconId(R.drawable.ic_work)
                else -> IconContent.IconId(R.drawable.ic_bookmark)
            },
            name = bookmark.getDisplayName(context),
            subValue = subValueOf(getHelperText(bookmark)),
            isActionsMenuVisible = bookmark.value != null,
            actionsDescription = context.getString(
                R.string.autocompletion_bookmark_item_accessibility_btn_action,
                bookmark.getDisplayName(context)
            )
        )
    }

    /**
     * With a value set, the helper text comes from the value's kind: a stop area gives its name, a
     * place its full address, and an address its full address built with the bookmark's name. With
     * no value, only HOME and WORK get a prompt string; other types return null, which leaves the
     * row without a sub line.
     */
    private fun getHelperText(bookmark: AutocompletionSuggestion.Bookmark): String? {
        return if (bookmark.value != null) {
            when (val value = bookmark.value) {
                is AutocompletionSuggestion.StopArea -> {
                    value.name
                }

                is AutocompletionSuggestion.Place -> {
                    value.fullAddress
                }

                is AutocompletionSuggestion.Address -> {
                    value.fullAddress(bookmark.name)
                }

                else -> {
                    // A bookmark holding any other suggestion kind makes conversion throw
                    // UnsupportedOperationException rather than show a row.
                    throw UnsupportedOperationException("Impossible de retourner une valeur : $bookmark")
                }
            }
        } else {
            when (bookmark.type) {
                AddressBookmark.Type.HOME -> context.getString(R.string.bookmark_home_helper_text)
                AddressBookmark.Type.WORK -> context.getString(R.string.bookmark_work_helper_text)
                else -> null
            }
        }
    }

    private fun toStopPlaceItem(
        stopPlace: AutocompletionSuggestion.StopPlace,
        config: AutocompletionConfiguration
    ): AutocompletionItem {
        // StopPlace and StopArea rows are built the same way, from line badges plus a postal code
        // and city subtitle.
        return AutocompletionItem(
            sourceKey = stopPlace.hashCode(),
            icon = IconContent.IconId(getIconForModes(stopPlace.lines)),
            name = stopPlace.name,
            subValue = buildSubValue(stopPlace.lines).apply { text = context.getString(
                R.string.autocompletion_header_subtitle,
                stopPlace.addressPostalCode,
                stopPlace.addressCity
            ) },
            isActionsMenuVisible = config.showAddBookmarkActionsMenu
        )
    }

    private fun toStopAreaItem(
        stopArea: AutocompletionSuggestion.StopArea,
        config: AutocompletionConfiguration
    ): AutocompletionItem {
        return AutocompletionItem(
            sourceKey = stopArea.hashCode(),
            icon = IconContent.IconId(getIconForModes(stopArea.lines)),
            name = stopArea.name,
            subValue = buildSubValue(stopArea.lines).apply { text = context.getString(
                R.string.autocompletion_header_subtitle,
                stopArea.addressPostalCode,
                stopArea.addressCity
            ) },
            isActionsMenuVisible = config.showAddBookmarkActionsMenu
        )
    }

    /**
     * The icon comes from a category lookup keyed by both the category id and the place's own id,
     * so two places in the same category may still get different icons.
     */
    private fun toPlaceItem(
        place: AutocompletionSuggestion.Place,
        config: AutocompletionConfiguration
    ) = AutocompletionItem(
        sourceKey = place.hashCode(),
        icon = IconContent.IconId(
            AutocompletionIconCategory.getCategoryById(
                categoryCode = place.category.id,
                id = place.id
            ).icon
        ),
        name = place.name,
        subValue = subValueOf(place.fullAddress),
        isActionsMenuVisible = config.showAddBookmarkActionsMenu
    )

    private fun toAddressItem(
        address: AutocompletionSuggestion.Address,
        config: AutocompletionConfiguration
    ) = AutocompletionItem(
        sourceKey = address.hashCode(),
        icon = IconContent.IconId(R.drawable.ic_poi),
        name = address.address,
        subValue = subValueOf(context.getString(
            R.string.autocompletion_header_subtitle,
            address.addressPostalCode,
            address.addressCity
        )),
        isActionsMenuVisible = config.showAddBookmarkActionsMenu
    )

    private fun toStaticPoiItem(
        poi: AutocompletionSuggestion.StaticPoi,
        config: AutocompletionConfiguration
    ): AutocompletionItem {
        val icon: IconContent = poi.categoryIconId
            ?.let {
                IconContent.IconName(name = "file:///android_asset/icons/$it.svg")
            }
            ?: IconContent.IconId(R.drawable.bg_circle_black04)
        return AutocompletionItem(
            sourceKey = poi.hashCode(),
            icon = icon,
            name = poi.name,
            subValue = subValueOf(context.getString(
                R.string.autocompletion_header_subtitle,
                poi.addressPostalCode,
                poi.addressCity
            )),
            isActionsMenuVisible = config.showAddBookmarkActionsMenu
        )
    }

    /**
     * Brand and rubric POIs always hide the actions menu and show the fixed "nearby places"
     * subtitle instead of an address.
     */
    private fun toBrandPoiItem(poi: AutocompletionSuggestion.BrandPoi): AutocompletionItem {
        return AutocompletionItem(
            sourceKey = poi.hashCode(),
            icon = poi.icon?.let {
                // Uses the light variant of the brand icon by name. When the POI has no icon, the
                // same circle fallback as static POIs is used.
                IconContent.IconName(it.light, false)
            }
                ?: IconContent.IconId(R.drawable.bg_circle_black04),
            name = poi.name,
            subValue = subValueOf(context.getString(R.string.autocompletion_nearby_places_subtitle)),
            isActionsMenuVisible = false
        )
    }

    private fun toRubricPoiItem(poi: AutocompletionSuggestion.RubricPoi): AutocompletionItem {
        return AutocompletionItem(
            sourceKey = poi.hashCode(),
            icon = poi.icon?.let {
                IconContent.IconName(name = "file:///android_asset/icons/$it.svg")
            }
                ?: IconContent.IconId(R.drawable.bg_circle_black04),
            name = poi.name,
            subValue = subValueOf(context.getString(R.string.autocompletion_nearby_places_subtitle)),
            isActionsMenuVisible = false
        )
    }

    /**
     * Bicycle and car station rows set only a key, icon and name. Sub line and menu visibility
     * stay at the item's defaults.
     */
    private fun toBicycleStationItem(bicycleStation: AutocompletionSuggestion.BicycleStation): AutocompletionItem {
        return AutocompletionItem(
            sourceKey = bicycleStation.hashCode(),
            icon = IconContent.IconId(R.drawable.ic_generic_bicycle_no_bg),
            name = bicycleStation.name
        )
    }

    private fun toCarStationItem(carStation: AutocompletionSuggestion.CarStation): AutocompletionItem {
        return AutocompletionItem(
            sourceKey = carStation.hashCode(),
            icon = IconContent.IconId(R.drawable.design_ic_car_round_border),
            name = carStation.name
        )
    }

    private fun toEventPlaceItem(eventPlace: AutocompletionSuggestion.EventPlace): AutocompletionItem {
        // Only the URLs of the activity assets are kept, in their original order. An empty asset
        // list gives an empty URL list.
        val activities = eventPlace.activitiesAssets
            .map {
                it.url
            }
        // The event may be absent. In that case, or when it has no icon, iconUrl is null while the
        // activity URLs are still passed.
        val event = eventPlace.event
        return AutocompletionItem(
            sourceKey = eventPlace.hashCode(),
            icon = IconContent.IconId(R.drawable.ic_poi),
            name = eventPlace.name,
            subValue = subValueOf(context.getString(
                R.string.autocompletion_header_subtitle,
                eventPlace.addressPostalCode,
                eventPlace.addressCity
            )),
            otherName = eventPlace.otherName,
            events = AutocompletionItem.Events(
                activitiesAssetsUrl = activities,
                iconUrl = event?.icon?.url
            )
        )
    }

    /**
     * One mode key yields that mode's own icon. Zero or several keys yield the multi-transport
     * icon. For example, {BUS: [...]} gives the bus icon, while {BUS: [...], TRAM: [...]} or an
     * empty map gives the multi-transport drawable.
     */
    private fun getIconForModes(lineCodes: Map<BusinessMode, List<Line>>): Int {
        return if (lineCodes.size == 1) {
            lineCodes.entries.first().key.icon
        } else {
            R.drawable.design_ic_multi_transport
        }
    }

    /**
     * Each mode key becomes a badge named after the mode's asset, with its localized display name
     * as placeholder. Each line becomes a badge carrying its icon name, SVG URL, colours and line
     * code as placeholder. For example, {TRAM: [T1, T2]} becomes one TRAM badge mapped to two line
     * badges. Entry order follows the input map.
     */
    private fun buildSubValue(linesByModes: Map<BusinessMode, List<Line>>): AutocompletionItem.SubValue {
        return linesByModes.mapKeys { modesByLines ->
            AutoCompletionIcon(
                assetName = modesByLines.key.assetName,
                url = null,
                placeHolder = context.getString(modesByLines.key.displayName),
                backgroundColor = null,
                fontColor = null
            )
        }.mapValues { lineByModes ->
            lineByModes.value.map { line ->
                AutoCompletionIcon(
                    assetName = line.iconName,
                    url = line.svgUrl,
                    placeHolder = line.lineCode,
                    backgroundColor = line.backgroundColor,
                    fontColor = line.fontColor
                )
            }
        }.let { ods ->
            AutocompletionItem.SubValue(values = ods)
        }
    }

    /**
     * A null text gives a null SubValue, meaning no sub line. Otherwise the SubValue is text-only,
     * with an empty badge map.
     */
    private fun subValueOf(text: CharSequence?): AutocompletionItem.SubValue? =
        text?.let { AutocompletionItem.SubValue(values = emptyMap(), text = it) }
}
