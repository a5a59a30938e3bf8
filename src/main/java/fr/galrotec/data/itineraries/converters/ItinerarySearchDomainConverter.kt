/*
 * Converts one streamed itinerary-search response into an ItinerarySearchResultData. doConversion
 * first builds lookup maps of providers, lines and tags keyed by id, then hands them to the
 * per-itinerary, filter and traffic-disruption conversions, so every part resolves ids against the
 * same shared maps. The private extension properties and functions each map one remote structure
 * to its domain counterpart. Colors from the response go through the injected ColorProvider with
 * fixed fallbacks, and the Context supplies the resource colors used when a tag's colors cannot be
 * parsed.
 */
package fr.galrotec.data.itineraries.converters

import android.content.Context
import android.graphics.Color
import fr.galrotec.data.geospatial.toDomain
import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.domain.itineraries.model.RouteSearchSection
import fr.galrotec.domain.itineraries.model.SectionIconType
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResultData
import fr.galrotec.domain.itineraries.model.search.LineFilter
import fr.galrotec.domain.itineraries.model.search.RecommendedRouteInfo
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.search.StationFilter
import fr.galrotec.domain.itineraries.model.search.SuspendedTrafficLinesDetails
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.library.api.bff.R
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV11
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamFilterOptionsV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamLineV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamMetadataSectionV4
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamRecommendedRouteInfoV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTagStructureV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTagV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTrafficDisruptionInfoV1
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.domain.models.Link
import javax.inject.Inject

class ItinerarySearchDomainConverter @Inject constructor(
    private val context: Context,
    private val colorProvider: ColorProvider,
) : BaseConverter<RemoteItinerariesStreamV11, ItinerarySearchResultData>() {

    /**
     * Passed as a function reference in doConversion to reduce each metadata tag to just its id.
     */
    private fun extractTagId(tag: RemoteItineraryStreamTagV2): String = tag.id

    /**
     * As a getter-only extension property, it builds a new ItineraryTag on every access. A color
     * that ColorProvider cannot parse falls back to the urban_blue_10 background or the urban_blue
     * text resource. iconUrl stays null when the tag has no pictogram.
     */
    private val RemoteItineraryStreamTagStructureV1.toItineraryTag: ItineraryTag
        get() = ItineraryTag(
            id = id,
            name = labels.displayName,
            accessibilityName = labels.accessibilityName,
            backgroundColor =
                colorProvider.parseColorOrNull(backgroundColor) ?: context.getColor(
                    R.color.urban_blue_10
                ),
            textColor =
                colorProvider.parseColorOrNull(textColor) ?: context.getColor(R.color.urban_blue),
            iconUrl = pictogram?.svg,
        )

    /**
     * Title and icon stay null when the remote section has none. itinerariesIds is passed through
     * unchanged, so a section refers to its itineraries by id rather than holding them.
     */
    private val RemoteItineraryStreamMetadataSectionV4.toRouteSearchSection: RouteSearchSection
        get() =
            RouteSearchSection(
                id = id,
                title = title?.toDomainLabels(),
                description = description,
                iconType = picto?.toSectionIconType,
                itinerariesIds = itinerariesIds,
            )

    /**
     * The when is used as an expression over an enum, so it must stay exhaustive: a new remote
     * picto value will not compile until it gets a branch here.
     */
    private val RemoteItineraryStreamMetadataSectionV4.RemotePicto.toSectionIconType
        get() =
            when (this) {
                RemoteItineraryStreamMetadataSectionV4.RemotePicto.RATP_BLUE ->
                    SectionIconType.RATP_BLUE
            }

    /**
     * The remote displayName and redirectUrl are grouped into a single Link.
     */
    private val RemoteItineraryStreamRecommendedRouteInfoV1.toRecommendedRouteInfo
        get() =
            RecommendedRouteInfo(
                sectionId = sectionId,
                title = title,
                description = description,
                informationLink =
                    Link(
                        displayName = displayName,
                        redirectUrl = redirectUrl,
                    ),
            )

    /**
     * Line filters keep the order of availableLinesForFilters and drop any id missing from
     * linesById. For example, ids [A, X, B] with only A and B known give two filters. Station
     * filters are not checked against anything. Every filter starts with isExcluded = false.
     */
    private fun RemoteItineraryStreamFilterOptionsV1.toRouteLineStationOptions(
        linesById: Map<String, Line>
    ): RouteLineStationOptions =
        RouteLineStationOptions(
            lineFilters =
                availableLinesForFilters
                    .mapNotNull { lineId -> linesById[lineId] }
                    .map { line ->
                        LineFilter(
                            lineId = line.lineId,
                            mode = line.mode,
                            lineCode = line.lineCode,
                            iconName = line.iconName,
                            assetPath = line.iconAssetPath,
                            svgUrl = line.svgUrl,
                            accessibilityName = line.lineNameLabels.accessibilityName,
                            backgroundColor = line.backgroundColor,
                            fontColor = line.fontColor,
                            isExcluded = false,
                        )
                    },
            stationFilters =
                availableStationsForFilters.map { station ->
                    StationFilter(
                        id = station.id,
                        name = station.name.toDomainLabels(),
                        isExcluded = false,
                    )
                },
            maxLinesAndStationsFilters = maxLinesAndStationsFilters,
        )

    /**
     * Each disrupted line is resolved against linesById, and entries whose conversion returns null
     * are left out of linesSituations.
     */
    private fun RemoteItineraryStreamTrafficDisruptionInfoV1.toSuspendedTrafficLinesDetails(
        linesById: Map<String, Line>
    ): SuspendedTrafficLinesDetails =
        SuspendedTrafficLinesDetails(
            title = insertLabel.toDomainLabels(),
            linesSituations =
                disruptedLinesDetails.mapNotNull { disruptedLine ->
                    disruptedLine.toDomain(linesById)
                },
        )

    /**
     * Missing icon assets become empty strings. An absent or unparsable background becomes black,
     * and a font color becomes white. A line counts as a replacement line whenever replacedLineId
     * is present.
     */
    private fun RemoteItineraryStreamLineV2.toLine(): Line =
        Line(
            lineId = id,
            lineCode = displayCode,
            lineNameLabels = labels.toDomainLabels(),
            directions = displayNamesByWay,
            mode = businessMode.toDomain(),
            iconName = assets?.icon?.name ?: "",
            svgUrl = assets?.icon?.svg ?: "",
            backgroundColor =
                color.background?.let(colorProvider::parseColorOrNull) ?: Color.BLACK,
            fontColor =
                color.font?.let(colorProvider::parseColorOrNull) ?: Color.WHITE,
            isReplacementLine = replacedLineId != null,
            hasAirConditioning = facilities.hasAirConditioning,
        )

    override fun doConversion(source: RemoteItinerariesStreamV11): ItinerarySearchResultData {
        val metadata = source.metadata
        // associate keeps the last entry when two items share an id, and this holds for the
        // provider, line and tag maps alike.
        val providerMap =
            source.providers.associate { provider -> provider.id to provider.toDomain(colorProvider) }
        // Built once and reused by the line filters, the suspended-traffic details and every
        // itinerary conversion.
        val linesById = source.lines.associate { line -> line.id to line.toLine() }
        // tagsById holds the full tag structures, while the grouping below holds only ids per
        // itinerary. That grouping is null when metadata.tags is null. Its values are lazy
        // sequences, so the id mapping reruns each time one is iterated.
        val tagsById =
            source.tags.associate { tagStructure -> tagStructure.id to tagStructure.toItineraryTag }
        // Tag ids grouped by the itinerary they belong to
        val itineraryTagsMap =
            metadata.tags
                ?.groupBy { tag -> tag.itineraryId }
                ?.mapValues { (_, tags) -> tags.asSequence().map(::extractTagId) }
        val lineStationOptions =
            source.filterOptions.toRouteLineStationOptions(
                linesById = linesById,
            )
        val currentRouteSectionId = source.recommendedRouteInfo?.sectionId
        // find returns the first section whose id equals the recommended section id. Its itinerary
        // ids become onboardingItineraryIds. The value is null when no section matches.
        val recommendedRoutedItinerariesIds =
            metadata.sections
                .find { section -> section.id == currentRouteSectionId }
                ?.itinerariesIds
        val itineraryUuid = metadata.uuid
        val trackingId = metadata.trackingId
        val feedbackUrl = source.metadata.feedbackUrl

        // Null when the metadata carries no editorial configuration.
        val editorialConfiguration =
            metadata.editorialConfiguration?.toDomain()
        // In the result below, itineraries whose conversion yields null are left out.
        // suspendedTrafficLinesDetails and recommendedRouteInfo stay null when the response lacks
        // them.
        val travelDurations = source.metadata.travelDurations

        // The metadata uuid is exposed as uuid, its tracking id as trackingModeLabels.
        return ItinerarySearchResultData(
            uuid = itineraryUuid,
            trackingModeLabels = trackingId,
            editorialConfiguration = editorialConfiguration,
            sections = metadata.sections.map { it.toRouteSearchSection },
            itineraries =
                source.itineraries.mapNotNull { itineraryStream ->
                    itineraryStream.toDomain(
                        providersById = providerMap,
                        linesById = linesById,
                        tagsById = tagsById,
                        itineraryTagsByItineraryId = itineraryTagsMap,
                        onboardingItineraryIds = recommendedRoutedItinerariesIds,
                        colorProvider = colorProvider,
                    )
                },
            feedbackUrl = feedbackUrl,
            lineStationOptions = lineStationOptions,
            nativeAdIndex = source.metadata.nativeAdvertisementIndex,
            suspendedTrafficLinesDetails =
                metadata.trafficDisruptionInfos?.toSuspendedTrafficLinesDetails(linesById),
            travelDurations = travelDurations,
            recommendedRouteInfo = source.recommendedRouteInfo?.toRecommendedRouteInfo,
        )
    }
}
