/*
 * Converts the older search response into the same domain suggestions, with the same type dispatch
 * and line grouping as the newer converter. It handles four poi kinds: addresses, places, stop
 * areas and stop places. Names come straight from each poi's and line's displayName. Stop pois
 * resolve their lines from the response-wide line list, and colors go through the injected
 * ColorProvider.
 */
package fr.galrotec.library.autocomplete.data.converters

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toLineMode
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteAddressPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineV12
import fr.galrotec.library.api.bff.generated.models.RemotePlacePoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV2
import fr.galrotec.library.api.bff.generated.models.RemoteStopAreaPoiV2
import fr.galrotec.library.api.bff.generated.models.RemoteStopPlacePoiV2
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.domain.ColorProvider

import javax.inject.Inject

class RemotePoisToAutocompletionSuggestionLegacyConverter @Inject constructor(
    private val colorProvider: ColorProvider,
) {
    /**
     * The when has no else branch and is used as a value, so every subtype of the older poi type
     * needs a branch here.
     */
    fun convert(source: RemoteSearchPoisV2): List<AutocompletionSuggestion> =
        source.pois.map { poi ->
            when (poi) {
                is RemoteAddressPoiV1 -> convertAddress(poi)
                is RemoteStopAreaPoiV2 -> convertStopArea(poi, source.lines)
                is RemoteStopPlacePoiV2 -> convertStopPlace(poi, source.lines)
                is RemotePlacePoiV1 -> convertPlace(poi)
            }
        }

    /**
     * The address is read without null checks, so this poi type always carries one.
     */
    private fun convertAddress(poi: RemoteAddressPoiV1) = AutocompletionSuggestion.Address(
        id = poi.id,
        name = poi.displayName,
        postalCode = poi.address.postalCode,
        city = poi.address.city,
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
    )

    /**
     * Missing street parts are left out of the joined address, which is "" when there is no
     * address at all; postal code and city are then null.
     */
    private fun convertPlace(poi: RemotePlacePoiV1) = AutocompletionSuggestion.Place(
        id = poi.id,
        name = poi.displayName,
        address = listOfNotNull(poi.address?.streetNumber, poi.address?.streetAddress).joinToString(" "),
        postalCode = poi.address?.postalCode,
        city = poi.address?.city,
        type = AutocompletionSuggestion.Place.Category(poi.category.type, poi.category.typeLabel),
        subtype = AutocompletionSuggestion.Place.Category(poi.category.subtype, poi.category.subtypeLabel),
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
    )

    /**
     * A null address becomes empty postal code and city.
     */
    private fun convertStopArea(poi: RemoteStopAreaPoiV2, lines: List<RemoteLineV12>) = AutocompletionSuggestion.StopArea(
        id = poi.id,
        name = poi.displayName,
        postalCode = poi.address?.postalCode ?: "",
        city = poi.address?.city ?: "",
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
        linesByBusinessMode = groupLinesByBusinessMode(lines, poi.lineIds),
    )

    /**
     * Same mapping as convertStopArea, producing a StopPlace.
     */
    private fun convertStopPlace(poi: RemoteStopPlacePoiV2, lines: List<RemoteLineV12>) = AutocompletionSuggestion.StopPlace(
        id = poi.id,
        name = poi.displayName,
        postalCode = poi.address?.postalCode ?: "",
        city = poi.address?.city ?: "",
        latitude = poi.coordinates.latitude,
        longitude = poi.coordinates.longitude,
        linesByBusinessMode = groupLinesByBusinessMode(lines, poi.lineIds),
    )

    /**
     * Ids with no matching line are dropped. The remaining lines keep the lineIds order inside
     * each mode group, and a duplicate id repeats its line.
     */
    private fun groupLinesByBusinessMode(lines: List<RemoteLineV12>, lineIds: List<String>): Map<BusinessMode, List<Line>> {
        val linesById = lineIds.mapNotNull { lineId -> lines.firstOrNull { it.id == lineId } }
        val linesByRemoteMode = linesById.groupBy { it.businessMode }
        return buildMap {
            // Groups whose remote modes map to the same domain mode overwrite one another, last
            // one wins.
            linesByRemoteMode.map { (businessMode, modeLines) -> put(businessMode.toDomain(), convertLines(modeLines)) }
        }
    }

    /**
     * Icon name and svg default to "" when assets or the icon are absent.
     */
    private fun convertLines(lines: List<RemoteLineV12>) = lines.map { line ->
        Line(
            id = line.id,
            name = line.displayName,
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
