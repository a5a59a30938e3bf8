/*
 * Turns a points-of-interest search response into domain autocompletion suggestions, one per poi
 * and in the response's order. convert picks a builder from each poi's concrete type. Stop areas
 * and stop places look up their lines in the response's shared line list, and event pois look up
 * their event in the optional shared event list. Matched lines are grouped by business mode and
 * turned into domain lines, whose color is parsed by the injected ColorProvider. Nothing is kept
 * between calls.
 */
package fr.galrotec.library.autocomplete.data.converters

import fr.galrotec.domain.autocomplete.models.AutocompletionEvent
import fr.galrotec.domain.autocomplete.models.AutocompletionEventIcon
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toLineMode
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteAddressPoiV2
import fr.galrotec.library.api.bff.generated.models.RemoteAssetMetadataV2
import fr.galrotec.library.api.bff.generated.models.RemoteEventPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteEventV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineV13
import fr.galrotec.library.api.bff.generated.models.RemotePlacePoiV2
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV3
import fr.galrotec.library.api.bff.generated.models.RemoteStopAreaPoiV3
import fr.galrotec.library.api.bff.generated.models.RemoteStopPlacePoiV3
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.domain.ColorProvider

import javax.inject.Inject

class RemotePoisToAutocompletionSuggestionConverter @Inject constructor(
    private val colorProvider: ColorProvider,
) {
    /**
     * The when is used as a value and has no else branch, so it must cover every poi subtype; a
     * new subtype stops this from compiling until it gets a branch.
     */
    fun convert(source: RemoteSearchPoisV3): List<AutocompletionSuggestion> {
        return source.pois.map { poi ->
            when (poi) {
                is RemoteAddressPoiV2 -> convertAddress(poi)
                is RemoteStopAreaPoiV3 -> convertStopArea(poi, source.lines)
                is RemoteStopPlacePoiV3 -> convertStopPlace(poi, source.lines)
                is RemotePlacePoiV2 -> convertPlace(poi)
                is RemoteEventPoiV1 -> convertEventPlace(poi, source.events)
            }
        }
    }

    /**
     * The address fields are read without null checks, unlike the stop pois below, where the
     * address may be null.
     */
    private fun convertAddress(poi: RemoteAddressPoiV2) = AutocompletionSuggestion.Address(
        id = poi.id,
        name = poi.name.displayName,
        postalCode = poi.address.postalCode,
        city = poi.address.city,
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
    )

    /**
     * The address string joins only the parts that are present, with a space: "12" and "Rue X"
     * give "12 Rue X", a street alone gives just the street, and no address gives "" while postal
     * code and city stay null.
     */
    private fun convertPlace(poi: RemotePlacePoiV2) = AutocompletionSuggestion.Place(
        id = poi.id,
        name = poi.name.displayName,
        address = listOfNotNull(poi.address?.streetNumber, poi.address?.streetAddress).joinToString(" "),
        postalCode = poi.address?.postalCode,
        city = poi.address?.city,
        type = AutocompletionSuggestion.Place.Category(poi.category.type, poi.category.typeLabel),
        subtype = AutocompletionSuggestion.Place.Category(poi.category.subtype, poi.category.subtypeLabel),
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
    )

    /**
     * A missing address gives empty postal code and city, not null; lines are resolved from the
     * response-wide list through the poi's line ids.
     */
    private fun convertStopArea(poi: RemoteStopAreaPoiV3, lines: List<RemoteLineV13>) = AutocompletionSuggestion.StopArea(
        id = poi.id,
        name = poi.name.displayName,
        postalCode = poi.address?.postalCode ?: "",
        city = poi.address?.city ?: "",
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
        linesByBusinessMode = groupLinesByBusinessMode(lines, poi.lineIds),
    )

    /**
     * Built the same way as a stop area, including the empty-string fallbacks, but produces a
     * StopPlace.
     */
    private fun convertStopPlace(poi: RemoteStopPlacePoiV3, lines: List<RemoteLineV13>) = AutocompletionSuggestion.StopPlace(
        id = poi.id,
        name = poi.name.displayName,
        postalCode = poi.address?.postalCode ?: "",
        city = poi.address?.city ?: "",
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
        linesByBusinessMode = groupLinesByBusinessMode(lines, poi.lineIds),
    )

    /**
     * The event is the first one whose id equals the poi's eventId; it is null when the list is
     * null or no id matches. Activity assets keep their order.
     */
    private fun convertEventPlace(poi: RemoteEventPoiV1, events: List<RemoteEventV1>?) = AutocompletionSuggestion.EventPlace(
        id = poi.id,
        name = poi.name.displayName,
        venueName = poi.otherName?.displayName,
        postalCode = poi.address.postalCode,
        city = poi.address.city,
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
        event = events?.firstOrNull { it.id == poi.eventId }?.let(::convertEvent),
        activitiesAssets = poi.activitiesAssets.map(::convertEventIcon),
    )

    /**
     * Wraps the event's name, accessibility name and icon; the icon goes through the same
     * converter as the activity assets.
     */
    private fun convertEvent(event: RemoteEventV1) =
        AutocompletionEvent(
            name = event.name.displayName,
            accessibilityName = event.name.accessibilityName,
            icon = convertEventIcon(event.icon),
        )

    private fun convertEventIcon(asset: RemoteAssetMetadataV2) =
        AutocompletionEventIcon(
            name = asset.name,
            svg = asset.svg,
        )

    /**
     * Example: lineIds ["B","A","Z"], where B is a tram line and A is a bus line, gives [B, A]
     * because Z has no match, then {tram: [B], bus: [A]}. Within each mode the lineIds order is
     * kept, and a repeated id yields the line twice. Each id scans the whole line list.
     */
    private fun groupLinesByBusinessMode(lines: List<RemoteLineV13>, lineIds: List<String>): Map<BusinessMode, List<Line>> {
        val linesById = lineIds.mapNotNull { lineId -> lines.firstOrNull { it.id == lineId } }
        val linesByRemoteMode = linesById.groupBy { it.businessMode }
        return buildMap {
            linesByRemoteMode.map { (businessMode, modeLines) -> put(businessMode.toDomain(), convertLines(modeLines)) }
        }
    }

    /**
     * A line with no assets or no icon gets empty icon name and svg rather than null.
     */
    private fun convertLines(lines: List<RemoteLineV13>) = lines.map { line ->
        Line(
            id = line.id,
            name = line.labels.displayName,
            code = line.displayCode,
            displayNamesByWay = line.displayNamesByWay,
            mode = line.businessMode.toLineMode(),
            iconName = line.assets?.icon?.name ?: "",
            iconSvg = line.assets?.icon?.svg ?: "",
            // Opaque black when the background color is missing or invalid
            color = line.color.background?.let(colorProvider::parseColorOrNull) ?: 0xFF000000.toInt(),
        )
    }
}
