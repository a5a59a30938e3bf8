/*
 * Turns a search response of points of interest, in its V5 or V6 form, into a list of domain
 * autocompletion suggestions, one per point and in the same order. Each convert overload switches
 * on the concrete point type and builds the matching suggestion subtype. Event points look up
 * their event in the response's own events list by id. Stop areas and stop places resolve their
 * line ids against the response's lines, group the found lines by business mode and turn them into
 * domain lines with the injected color provider. A point of any type an overload does not list
 * throws NoWhenBranchMatchedException, and the whole conversion fails with it.
 */
package fr.galrotec.data.autocomplete.converters

import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.autocomplete.models.AutocompletionEvent
import fr.galrotec.domain.autocomplete.models.AutocompletionEventIcon
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.models.PoiIcon
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteAddressPoiV2
import fr.galrotec.library.api.bff.generated.models.RemoteAddressPoiV3
import fr.galrotec.library.api.bff.generated.models.RemoteAssetMetadataV2
import fr.galrotec.library.api.bff.generated.models.RemoteBrandPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteEventPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteEventPoiV2
import fr.galrotec.library.api.bff.generated.models.RemoteEventV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineV14
import fr.galrotec.library.api.bff.generated.models.RemotePlacePoiV2
import fr.galrotec.library.api.bff.generated.models.RemotePlacePoiV3
import fr.galrotec.library.api.bff.generated.models.RemoteRubricPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV5
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV6
import fr.galrotec.library.api.bff.generated.models.RemoteStaticPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteStopAreaPoiV3
import fr.galrotec.library.api.bff.generated.models.RemoteStopAreaPoiV4
import fr.galrotec.library.api.bff.generated.models.RemoteStopPlacePoiV3
import fr.galrotec.library.api.bff.generated.models.RemoteStopPlacePoiV4
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject

/**
 * The color provider is the only state and is read only when lines are turned into domain lines,
 * so an instance holds nothing between calls and can be reused for any number of conversions.
 */
class RemotePoisToAutocompletionSuggestionConverter @Inject constructor(
    private val colorProvider: ColorProvider,
) {
    /**
     * Handles V2 addresses, V1 events, V2 places, V1 static points and V3 stop areas and stop
     * places. Missing address parts are handled in two ways: stop areas and stop places fall back
     * to an empty postal code and city, while places keep them null. A place's street line joins
     * only the parts that are present, so number "12" and street "Rue X" give "12 Rue X", a lone
     * street gives "Rue X" and no address gives an empty string. A static point reuses its display
     * name as its address.
     */
    fun convert(source: RemoteSearchPoisV5): List<AutocompletionSuggestion> {
        // The map keeps the response order, and since no branch returns null, the result has
        // exactly as many suggestions as the response has points. For an event point, find takes
        // the first event whose id equals the point's event id; a null events list or no match
        // leaves the suggestion's event null rather than failing.
        return source.pois.map { poi ->
            when (poi) {
                is RemoteAddressPoiV2 -> AutocompletionSuggestion.Address(
                    id = poi.id,
                    address = poi.name.displayName,
                    addressPostalCode = poi.address.postalCode,
                    addressCity = poi.address.city,
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                )

                is RemoteEventPoiV1 -> AutocompletionSuggestion.EventPlace(
                    id = poi.id,
                    name = poi.name.displayName,
                    otherName = poi.otherName?.displayName,
                    addressPostalCode = poi.address.postalCode,
                    addressCity = poi.address.city,
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                    event = source.events?.find { it.id == poi.eventId }
                        ?.toAutocompletionEvent(),
                    activitiesAssets = poi.activitiesAssets.map { it.toAutocompletionEventIcon() }
                )

                is RemotePlacePoiV2 -> AutocompletionSuggestion.Place(
                    id = poi.id,
                    name = poi.name.displayName,
                    address = listOfNotNull(
                        poi.address?.streetNumber,
                        poi.address?.streetAddress
                    ).joinToString(" "),
                    addressPostalCode = poi.address?.postalCode,
                    addressCity = poi.address?.city,
                    category = AutocompletionSuggestion.Place.Category(
                        id = poi.category.type,
                        label = poi.category.typeLabel,
                    ),
                    subCategory = AutocompletionSuggestion.Place.Category(
                        id = poi.category.subtype,
                        label = poi.category.subtypeLabel,
                    ),
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                )

                is RemoteStaticPoiV1 -> AutocompletionSuggestion.StaticPoi(
                    id = poi.id,
                    name = poi.name.displayName,
                    address = poi.name.displayName,
                    addressPostalCode = poi.address.postalCode,
                    addressCity = poi.address.city,
                    categoryIconId = poi.categoryIconId,
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                )

                is RemoteStopAreaPoiV3 -> AutocompletionSuggestion.StopArea(
                    id = poi.id,
                    name = poi.name.displayName,
                    addressPostalCode = poi.address?.postalCode ?: "",
                    addressCity = poi.address?.city ?: "",
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                    lines = linesByBusinessMode(lines = source.lines, lineIds = poi.lineIds),
                )

                is RemoteStopPlacePoiV3 -> AutocompletionSuggestion.StopPlace(
                    id = poi.id,
                    name = poi.name.displayName,
                    addressPostalCode = poi.address?.postalCode ?: "",
                    addressCity = poi.address?.city ?: "",
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                    lines = linesByBusinessMode(lines = source.lines, lineIds = poi.lineIds),
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Follows the same mapping rules as the V5 overload for the shared kinds, with the newer
     * address, event, place, stop area and stop place versions; static points keep the V1 type. It
     * also adds rubric and brand points, which carry only id, name, icon and distance from target
     * and have no address or coordinates. A brand's icon is built from the PNG of its light logo
     * and the PNG of its dark logo, while a rubric's icon is passed through unchanged.
     */
    fun convert(source: RemoteSearchPoisV6): List<AutocompletionSuggestion> {
        // Any point type outside the eight listed branches, including a V5-only type such as a V2
        // address, reaches the else branch and throws, so one unknown point aborts the whole list.
        return source.pois.map { poi ->
            when (poi) {
                is RemoteAddressPoiV3 -> AutocompletionSuggestion.Address(
                    id = poi.id,
                    address = poi.name.displayName,
                    addressPostalCode = poi.address.postalCode,
                    addressCity = poi.address.city,
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                )

                is RemoteEventPoiV2 -> AutocompletionSuggestion.EventPlace(
                    id = poi.id,
                    name = poi.name.displayName,
                    otherName = poi.otherName?.displayName,
                    addressPostalCode = poi.address.postalCode,
                    addressCity = poi.address.city,
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                    event = source.events?.find { it.id == poi.eventId }
                        ?.toAutocompletionEvent(),
                    activitiesAssets = poi.activitiesAssets.map { it.toAutocompletionEventIcon() }
                )

                is RemoteStaticPoiV1 -> AutocompletionSuggestion.StaticPoi(
                    id = poi.id,
                    name = poi.name.displayName,
                    address = poi.name.displayName,
                    addressPostalCode = poi.address.postalCode,
                    addressCity = poi.address.city,
                    categoryIconId = poi.categoryIconId,
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                )

                is RemoteStopAreaPoiV4 -> AutocompletionSuggestion.StopArea(
                    id = poi.id,
                    name = poi.name.displayName,
                    addressPostalCode = poi.address?.postalCode ?: "",
                    addressCity = poi.address?.city ?: "",
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                    lines = linesByBusinessMode(lines = source.lines, lineIds = poi.lineIds),
                )

                is RemoteStopPlacePoiV4 -> AutocompletionSuggestion.StopPlace(
                    id = poi.id,
                    name = poi.name.displayName,
                    addressPostalCode = poi.address?.postalCode ?: "",
                    addressCity = poi.address?.city ?: "",
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                    lines = linesByBusinessMode(lines = source.lines, lineIds = poi.lineIds),
                )

                is RemotePlacePoiV3 -> AutocompletionSuggestion.Place(
                    id = poi.id,
                    name = poi.name.displayName,
                    address = listOfNotNull(
                        poi.address?.streetNumber,
                        poi.address?.streetAddress
                    ).joinToString(" "),
                    addressPostalCode = poi.address?.postalCode,
                    addressCity = poi.address?.city,
                    category = AutocompletionSuggestion.Place.Category(
                        id = poi.category.type,
                        label = poi.category.typeLabel,
                    ),
                    subCategory = AutocompletionSuggestion.Place.Category(
                        id = poi.category.subtype,
                        label = poi.category.subtypeLabel,
                    ),
                    latitude = poi.coordinates.latitude,
                    longitude = poi.coordinates.longitude,
                )

                is RemoteRubricPoiV1 -> AutocompletionSuggestion.RubricPoi(
                    id = poi.id,
                    name = poi.name.displayName,
                    icon = poi.icon,
                    distanceFromTarget = poi.distanceFromTarget
                )

                is RemoteBrandPoiV1 -> AutocompletionSuggestion.BrandPoi(
                    id = poi.id,
                    name = poi.name.displayName,
                    icon = PoiIcon.PoiIconDarkLight(
                        light = poi.logo.light.png,
                        dark = poi.logo.dark.png
                    ),
                    distanceFromTarget = poi.distanceFromTarget
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Copies the event's display and accessibility names and converts its icon with the same asset
     * mapping that event points use for their activity assets.
     */
    private fun RemoteEventV1.toAutocompletionEvent(): AutocompletionEvent {
        return AutocompletionEvent(
            displayName = name.displayName,
            accessibilityName = name.accessibilityName,
            icon = icon.toAutocompletionEventIcon()
        )
    }

    /**
     * Keeps only the asset's name and its SVG URL, so any other format the metadata holds is
     * dropped here.
     */
    private fun RemoteAssetMetadataV2.toAutocompletionEventIcon(): AutocompletionEventIcon {
        return AutocompletionEventIcon(
            assetName = name,
            url = svg
        )
    }

    // Resolves the line ids against the known lines and groups the found lines by business mode.
    private fun linesByBusinessMode(lines: List<RemoteLineV14>, lineIds: List<String>) =
    lineIds.mapNotNull { lineId ->
        lines.firstOrNull { line -> line.id == lineId }
    }
        .groupBy { it.businessMode }
        .mapKeys { (businessModeRemote, _) -> businessModeRemote.toDomain() }
        .mapValues { (_, lines) -> lines.toDomainLines() }

    /**
     * Called by linesByBusinessMode on each group. That helper looks up each id with firstOrNull,
     * so an id with no matching line is dropped and an id that repeats yields the same line twice.
     * groupBy orders the groups by first appearance, so with ids [A, B, C] where A and C are bus
     * lines and B is a tram line, the result is bus → [A, C] followed by tram → [B]. The remote
     * business modes are mapped to domain ones after grouping, so if two remote modes map to the
     * same domain mode, mapKeys keeps only the last group.
     */
    private fun List<RemoteLineV14>.toDomainLines(): List<Line> {
        // Each line is converted on its own with the shared color provider, and the list keeps the
        // order the lines had within their business mode group.
        return map { lineRemote -> lineRemote.toDomainLine(colorProvider = colorProvider) }
    }
}
