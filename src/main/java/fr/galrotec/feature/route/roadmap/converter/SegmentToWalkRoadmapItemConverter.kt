/*
 * Turns one walking segment of an itinerary, with its position and the search it came from, into a
 * roadmap item for the UI. doConversion picks the output by the segment's index: the first segment
 * becomes a WalkSegmentUiModel with entrance details, the last becomes a WalkSegmentUiModel with
 * exit details and the bike station from the segment before it, and any other becomes a
 * ConnectionSegmentUiModel coloured by its neighbours. The private helpers build the access, bike
 * station and colour parts, and they build the spoken descriptions. describeWalk and
 * describeConnection both end with the text from describeAccess.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context
import android.graphics.Color
import android.graphics.Shader

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.details.IsSegmentDetails
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.point.AccessPoint
import fr.galrotec.domain.itineraries.model.point.IsSegmentPoint
import fr.galrotec.domain.itineraries.model.point.SelfServiceBicycleStationPoint
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.WalkIconProvider
import fr.galrotec.feature.route.common.converter.formatDistance
import fr.galrotec.feature.route.roadmap.ui.model.AccessUiModel
import fr.galrotec.feature.route.roadmap.ui.model.ConnectionSegmentUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel
import fr.galrotec.feature.route.roadmap.ui.model.SelfServiceBicycleUiModel
import fr.galrotec.feature.route.roadmap.ui.model.WalkSegmentUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.core.utils.secondsToMinutes
import fr.galrotec.library.design.TileDrawable
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.Pair

import timber.log.Timber

@StabilityInferred(parameters = 0)
class SegmentToWalkRoadmapItemConverter @Inject constructor(
    context: Context,
    private val walkIconProvider: WalkIconProvider,
    private val segmentLineToAssetsConverter: SegmentLineToAssetsConverter,
) : BaseRoadmapItemConverter<Pair<WalkSegment, ItinerarySearchDataWrapper>, RoadmapUiModel>(
    context = context
) {

    /**
     * The walk segment arrives paired with a wrapper that carries its index, the whole itinerary
     * and the search data. The when below checks index 0 before the last index, so a walk that is
     * the only segment of its itinerary is shown as a first segment.
     */
    override fun doConversion(source: Pair<WalkSegment, ItinerarySearchDataWrapper>): RoadmapUiModel {
        val segment = source.first
        val segmentDetails = segment.details
        val segmentIndex = source.second.segmentIndex
        val itinerary = source.second.itinerary
        // The segment count only serves to detect the last segment. A null segment list gives 0,
        // so the last-segment test compares against -1 and never matches a valid index.
        val segmentNumber = source.second.itinerary.itinerarySegments?.size ?: 0
        // The icon depends on the walk length in minutes, and a missing duration counts as 0
        // seconds.
        val walkIcon = walkIconProvider.getWalkIcon(
            isFullWalk = false,
            duration = secondsToMinutes(segment.duration ?: 0L)
        )

        return when {
            segmentIndex == 0 -> {
                // For the first walk, the entrance is taken from its end point, which is where the
                // walk leads into the next part of the trip.
                val access = formatEntrance(segmentDetails?.endPoint)
                with(segment) {
                    WalkSegmentUiModel(
                        isFirst = true,
                        latLngBounds = itinerary.getLatLngBounds(index = segmentIndex),
                        pictogram = context.getDrawableCompat(walkIcon),
                        pictogramPattern = TileDrawable(
                            context = context,
                            resId = R.drawable.circle_3dp,
                            tileMode = Shader.TileMode.REPEAT
                        ),
                        startPointName = source.second.searchData.start.getPointName(context = context),
                        endPointIconId = R.drawable.ic_map,
                        scheduleTimeText = formatScheduleTime(impactPerturbation, startTime),
                        duration = formatDuration(impactPerturbation, duration),
                        distance = formatDistance(segment.length),
                        statusColor = getPerturbationColor(segment.impactPerturbation),
                        access = access,
                        description = describeWalk(
                            segment = segment,
                            startPointName = source.second.searchData.start.getPointName(
                                context = context
                            ).orEmpty(),
                            endPointName = segmentDetails?.endPoint?.name?.toLowerCaseLocalized()
                                .orEmpty(),
                            access = access
                        )
                    )
                }
            }

            // Only reached when the index is not 0, so segmentIndex - 1 below points to an earlier
            // segment.
            segmentIndex == segmentNumber - 1 -> {
                // For the last walk, the exit is read from its start point, where the previous
                // segment is left.
                val access = createExitModel(segment = segmentDetails?.startPoint)
                // The previous segment is read to check whether it ended at a self-service bike
                // station whose stand count should be shown.
                val segmentBeforePair = itinerary.itinerarySegments?.get(segmentIndex - 1)
                with(segment) {
                    WalkSegmentUiModel(
                        latLngBounds = itinerary.getLatLngBounds(index = segmentIndex),
                        pictogram = context.getDrawableCompat(walkIcon),
                        pictogramPattern = TileDrawable(
                            context = context,
                            resId = R.drawable.circle_3dp,
                            tileMode = Shader.TileMode.REPEAT
                        ),
                        startPointName = segmentDetails?.startPoint?.name,
                        endPointIconId = R.drawable.ic_map,
                        scheduleTimeText = formatScheduleTime(impactPerturbation, startTime),
                        duration = formatDuration(impactPerturbation, duration),
                        distance = formatDistance(segment.length),
                        statusColor = getPerturbationColor(segment.impactPerturbation),
                        selfServiceBicycle = createBicycleStationModel(segmentBeforePair?.details),
                        access = access,
                        description = describeWalk(
                            segment = segment,
                            startPointName = segmentDetails?.startPoint?.name?.toLowerCaseLocalized()
                                .orEmpty(),
                            endPointName = segmentDetails?.endPoint?.name?.toLowerCaseLocalized()
                                ?: source.second.searchData.end.getPointName(context = context)
                                .orEmpty(),
                            access = access
                        )
                    )
                }
            }

            else -> {
                // Intermediate walks get the same exit model as the last walk, but it only feeds
                // the accessibility description, not a visible access field.
                val access = createExitModel(segment = segmentDetails?.startPoint)
                val segmentBeforePair = itinerary.itinerarySegments?.get(segmentIndex - 1)
                with(segment) {
                    // Each connection is drawn between the colours of the segments just before and
                    // just after it. resolveLineColor returns null when either neighbour's index
                    // falls outside the list.
                    ConnectionSegmentUiModel(
                        lineColorBefore = resolveLineColor(
                            itinerary = itinerary,
                            index = segmentIndex - 1
                        ),
                        lineColorAfter = resolveLineColor(
                            itinerary = itinerary,
                            index = segmentIndex + 1
                        ),
                        latLngBounds = itinerary.getLatLngBounds(index = segmentIndex),
                        title = segmentDetails?.startPoint?.name,
                        scheduleTimeText = formatScheduleTime(impactPerturbation, startTime),
                        distance = formatDistance(segment.length),
                        duration = formatDuration(
                            impactPerturbation = impactPerturbation,
                            duration = duration,
                            isSimpleView = (segment.length == null)
                        ),
                        selfServiceBicycle = createBicycleStationModel(segmentBeforePair?.details),
                        contentDescription = describeConnection(segment, access)
                    )
                }
            }
        }
    }

    /**
     * Pads a count to two characters so single digits line up. For example, 5 gives " 5", 12 stays
     * "12", and an unknown count shows "- -".
     */
    private fun formatStandCount(standCount: Int?): CharSequence =
        standCount?.let { count ->
            count.toString().padStart(2)
        } ?: "- -"

    /**
     * Builds the exit block, and only an AccessPoint can produce one. A point with access
     * attributes gives its full number, labels and mentions. A point that is only flagged for
     * display gives a generic "follow exit" title and label, and any other point gives null.
     */
    private fun createExitModel(segment: IsSegmentPoint?) =
        if (segment is AccessPoint) {
            if (segment.hasAccessAttribute()) {
                AccessUiModel(
                    title = context.getString(R.string.route_result_roadmap_exit_title_at),
                    number = segment.number,
                    labels = segment.labels,
                    mentionType = segment.mentionType,
                    mentions = segment.mentions,
                    otherMentions = segment.otherMentions
                )
            } else if (segment.isDisplayEntrance) {
                AccessUiModel(
                    title = context.getString(R.string.route_result_roadmap_exit_title_follow),
                    labels = listOf(context.getString(R.string.route_result_roadmap_exit))
                )
            } else {
                null
            }
        } else {
            null
        }

    /**
     * Only roadway details that end at a SelfServiceBicycleStationPoint yield a station model.
     * Other detail types, or a null value, give null.
     */
    private fun createBicycleStationModel(segmentDetails: IsSegmentDetails?): SelfServiceBicycleUiModel? {
        val stationPoint = (segmentDetails as? RoadwaySegmentDetails)?.endPoint

        return if (stationPoint is SelfServiceBicycleStationPoint) {
            SelfServiceBicycleUiModel(
                standCount = formatStandCount(standCount = stationPoint.availableStands)
            )
        } else {
            null
        }
    }

    /**
     * Built like createExitModel, but with entrance titles. A point flagged for display only gets
     * the entrance title and the generic access label instead of the "follow" wording.
     */
    @VisibleForTesting
    fun formatEntrance(segment: IsSegmentPoint?) =
        if (segment is AccessPoint) {
            if (segment.hasAccessAttribute()) {
                AccessUiModel(
                    title = context.getString(R.string.route_result_roadmap_entrance_title_at),
                    number = segment.number,
                    labels = segment.labels,
                    mentionType = segment.mentionType,
                    mentions = segment.mentions,
                    otherMentions = segment.otherMentions
                )
            } else if (segment.isDisplayEntrance) {
                AccessUiModel(
                    title = context.getString(R.string.route_result_roadmap_entrance_title_at),
                    labels = listOf(context.getString(R.string.route_result_roadmap_access))
                )
            } else {
                null
            }
        } else {
            null
        }


    /**
     * Builds the spoken description of a walk by joining four pieces in a fixed order: the walk
     * phrase, the route or direction, an optional time, then a final period and the access text.
     */
    private fun describeWalk(
        segment: Segment,
        startPointName: String,
        endPointName: String,
        access: AccessUiModel? = null
    ): CharSequence = buildString {
        append(context.getString(R.string.route_result_roadmap_accessibility_walk))

        // A known, non-zero length gives the "from A toward B over distance" phrase. A null or 0.0
        // length falls back to the direction-only phrase, because there is no distance to state.
        if (segment.length != null && segment.length != 0.0) {
            append(" ")
            append(
                context.getString(
                    R.string.route_result_roadmap_accessibility_from_toward_on,
                    startPointName,
                    endPointName,
                    getDistanceDescription(distance = segment.length)
                )
            )
        } else {
            append(" ")
            append(
                context.getString(
                    R.string.route_result_roadmap_accessibility_direction,
                    endPointName
                )
            )
        }

        // The departure time is added only when startTime is set, with a comma before it, so the
        // sentence reads as "…, at HH:mm."
        segment.startTime?.let { dateTime ->
            val string = context.getString(
                R.string.route_result_roadmap_accessibility_at, dateTime
                    .formatToTime()
            )
            append(", ")
            append(string)
        }

        // The period closes the walk sentence before the access text, which brings its own final
        // period from describeAccess.
        append(".")
        describeAccess(access)?.let {
            append(" ")
            append(it)
        }
    }

    /**
     * Describes an intermediate connection by its duration in whole minutes, followed by any
     * access text.
     */
    private fun describeConnection(
        segment: Segment,
        access: AccessUiModel?
    ): CharSequence = buildString {
        // TimeUnit truncates toward zero, so 150 seconds reads as "2" and 59 seconds reads as "0".
        // A null duration also gives "0".
        val duration = TimeUnit.SECONDS.toMinutes(segment.duration ?: 0).toString()
        append(
            context.getString(
                R.string.route_result_roadmap_accessibility_connection,
                duration
            )
        )
        describeAccess(access)?.let {
            append(" ")
            append(it)
        }
    }

    /**
     * Returns null when there is no access model, so callers add nothing, not even the separating
     * space.
     */
    private fun describeAccess(access: AccessUiModel?): CharSequence? =
        access?.run {
            val title = access.title
            // The number is wrapped in its own spoken phrase only when present.
            val number = access.number?.let {
                context.getString(
                    R.string.route_result_roadmap_accessibility_acces_number, it
                )
            }
            // Empty collections are turned into null so that listOfNotNull drops them. This keeps
            // empty entries out of the comma-joined text.
            val labels = access.labels?.takeIf { it.isNotEmpty() }
            val otherMentions = access.otherMentions.orEmpty().takeIf { it.isNotEmpty() }
            val mentions = access.mentions.orEmpty().takeIf { it.isNotEmpty() }
            // Parts are joined in the order title, number, labels, other mentions, mentions. For
            // example, a title and a number alone give "title, number phrase.".
            listOfNotNull(title, number, labels, otherMentions, mentions)
                .joinToString(", ", postfix = ".")
        }

    /**
     * Gives the colour of the line drawn for a neighbouring segment, or null when the itinerary
     * has no segment list or the index is out of range.
     */
    @ColorInt
    private fun resolveLineColor(itinerary: Itinerary, index: Int): Int? {
        val segments = itinerary.itinerarySegments ?: return null

        // Only an index inside the segment list is accepted. With 5 segments, indexes 0 to 4
        // resolve, while any other index returns null.
        if (index < 0 || index >= segments.size) {
            Timber.d("Index de tronçon hors limite.")
            return null
        }

        // The colour depends on the segment's type. A public transport segment gives null when it
        // has no details or no line, which leaves that side of the connection without a colour.
        val segment = segments[index]

        return when (segment) {
            is PublicTransportSegment -> (segment.details)
                ?.line
                ?.let { segmentLineToAssetsConverter.convert(source = it).color }

            is VelibSegment -> context.getColorCompat(R.color.velib_yellow)

            is MicromobilitySegment -> segment.provider.color

            // Unknown segment type: fall back to black
            else -> {
                // Logs the segment that had no matching type, so an unexpected type can be seen in
                // debug logs while the item is still drawn in black.
                Timber.w("Couleur de ligne indéterminée : %s", segment)
                Color.BLACK
            }
        }
    }


}
