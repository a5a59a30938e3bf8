/*
 * Builds the map drawing pieces for a main itinerary on top of ItineraryPaint: departure and
 * arrival markers, a paint object for each segment chosen by its subtype, and access point markers
 * at the ends of roadway segments. The context, transportIconManager and bitmaps handed to the
 * base class are read back from it by the segment factories. Every marker built here takes its
 * stacking order from a MarkerLayer, so pins, flags and access markers overlap in a fixed order.
 * If a departure or arrival bitmap fails, the error is logged and null is returned. An unhandled
 * segment subtype throws instead.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.point.AccessPoint
import fr.galrotec.domain.itineraries.model.segment.BusSegment
import fr.galrotec.domain.itineraries.model.segment.MetroSegment
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.RailSegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.domain.itineraries.model.segment.TramwaySegment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.domain.itineraries.model.utils.GeoCoordinatesUtil.Companion.toLatLng
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.utils.Bitmaps
import fr.galrotec.library.core.domain.StopAreaDrawableProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.AccessMarkerViewBitmapBuilder
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter
import fr.galrotec.library.map.model.AccessLabelMarkerTag
import fr.galrotec.library.map.model.AccessNumberMarkerTag
import fr.galrotec.library.map.model.MarkerTag
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.ui.MarkerLayer
import timber.log.Timber
import javax.inject.Inject

/**
 * Only the three dependencies the base class does not take are kept as private properties here;
 * the others pass straight up to ItineraryPaint.
 */
class MainItineraryPaint @Inject constructor(
    context: Context,
    transportIconManager: TransportIconManager,
    bitmaps: Bitmaps,
    private val accessMarkerViewBitmapBuilder: AccessMarkerViewBitmapBuilder,
    private val stopAreaDrawableProvider: StopAreaDrawableProvider,
    private val segmentLineToAssetsConverter: SegmentLineToAssetsConverter,
) : ItineraryPaint(
    context = context,
    transportIconManager = transportIconManager,
    bitmaps = bitmaps,
) {

    /**
     * The bitmap and its anchor ratios both come from the same builder, so the anchor matches the
     * layout of the bitmap it drew. A null label gives the number-only variant; a label gives the
     * number-with-text variant.
     */
    private fun buildAccessMarkerOptions(
        number: String,
        label: String?,
        latLng: LatLng,
        tag: MarkerTag,
    ): MarkerOptions {
        return MarkerOptions(
            position = latLng,
            bitmap = accessMarkerViewBitmapBuilder.buildViewBitmap(number, label),
            anchorRatioX = accessMarkerViewBitmapBuilder.anchorRatioX,
            anchorRatioY = accessMarkerViewBitmapBuilder.anchorRatioY,
            zIndex = MarkerLayer.ACCESS.zIndex(),
            tag = tag,
        )
    }

    /**
     * A point needs coordinates plus either an access attribute or the display-entrance flag. A
     * point with coordinates but neither flag gets no marker.
     */
    private fun isDisplayableAccessPoint(point: AccessPoint): Boolean {
        return point.toLatLng() != null && (point.hasAccessAttribute() || point.isDisplayEntrance)
    }

    /**
     * Any exception while converting the drawable is caught, so callers must handle a null result
     * meaning no arrival marker. No position is set here, and the anchor puts the bitmap
     * off-centre on its point.
     */
    override fun newArrivalMarkerOptions() = try {
        MarkerOptions(
            bitmap = bitmaps.vectorToBitmap(R.drawable.ic_arrival_point),
            anchorRatioX = 0.71f,
            anchorRatioY = 0.70f,
            zIndex = MarkerLayer.FLAG.zIndex(),
        )
    } catch (e: Exception) {
        Timber.e(e, "[FDR] Le marqueur d'arrivé du tracé de l'itinéraire n'a pu être généré.")
        null
    }

    /**
     * The anchor is horizontally centred and near the bottom (0.92), so the lower tip of the pin
     * bitmap rests on the position. It uses the PIN layer rather than FLAG.
     */
    override fun newDepartureMarkerOptions() = try {
        MarkerOptions(
            bitmap = bitmaps.vectorToBitmap(R.drawable.ic_departure_pin),
            anchorRatioX = 0.5f,
            anchorRatioY = 0.92f,
            zIndex = MarkerLayer.PIN.zIndex(),
        )
    } catch (e: Exception) {
        Timber.e(e, "[FDR] Le marqueur de départ du tracé de l'itinéraire n'a pu être généré.")
        null
    }

    /**
     * Branches are tried in order and the first match wins. All four public transport types share
     * one paint class that also gets the segment's impactPerturbation. Bicycle and car share
     * PersonalSegmentPaint. VehicleForHireSegment has no branch here and reaches the exception.
     */
    override fun newSegmentPaint(segment: Segment) = when {
        segment is RailSegment || segment is MetroSegment
                || segment is TramwaySegment || segment is BusSegment -> {
            PublicTransportSegmentPaint(
                context = context,
                bitmaps = bitmaps,
                transportIconManager = transportIconManager,
                impactPerturbation = segment.impactPerturbation,
                stopAreaDrawableProvider = stopAreaDrawableProvider,
                segmentLineToAssetsConverter = segmentLineToAssetsConverter,
            )
        }

        segment is VelibSegment -> {
            VelibSegmentPaint(
                context = context,
                bitmaps = bitmaps,
            )
        }

        segment is MicromobilitySegment -> {
            MicromobilitySegmentPaint(
                context = context,
                bitmaps = bitmaps,
                provider = segment.provider,
            )
        }

        segment is PersonalBicycleSegment -> {
            PersonalSegmentPaint(
                context = context,
            )
        }

        // JointWalkSegment is drawn exactly like a real walk segment.
        segment is WalkSegment || segment is JointWalkSegment -> {
            WalkSegmentPaint(
                context = context,
            )
        }

        segment is PersonalCarSegment -> {
            PersonalSegmentPaint(
                context = context,
            )
        }

        else -> {
            // Fails fast, so a new Segment subtype must be added here before it can be drawn.
            throw UnsupportedOperationException("Type de tronçon non supporté : $segment")
        }
    }

    /**
     * Differs from newSegmentPaint in three ways. WalkSegment gets PersonalSegmentPaint rather
     * than WalkSegmentPaint. VehicleForHireSegment is handled. JointWalkSegment has no branch, so
     * it reaches the exception.
     */
    override fun newUniqueSegmentPaint(segment: Segment) = when {
        segment is RailSegment || segment is MetroSegment
                || segment is TramwaySegment || segment is BusSegment -> {
            PublicTransportSegmentPaint(
                context = context,
                bitmaps = bitmaps,
                transportIconManager = transportIconManager,
                impactPerturbation = segment.impactPerturbation,
                stopAreaDrawableProvider = stopAreaDrawableProvider,
                segmentLineToAssetsConverter = segmentLineToAssetsConverter,
            )
        }

        segment is VelibSegment -> {
            VelibSegmentPaint(
                context = context,
                bitmaps = bitmaps,
            )
        }

        segment is MicromobilitySegment -> {
            MicromobilitySegmentPaint(
                context = context,
                bitmaps = bitmaps,
                provider = segment.provider,
            )
        }

        segment is PersonalBicycleSegment -> {
            PersonalSegmentPaint(
                context = context,
            )
        }

        segment is WalkSegment -> {
            PersonalSegmentPaint(
                context = context,
            )
        }

        segment is PersonalCarSegment -> {
            PersonalSegmentPaint(
                context = context,
            )
        }

        // The line colour comes from the segment's provider.
        segment is VehicleForHireSegment -> {
            VehicleForHireSegmentPaint(
                context = context,
                lineColor = segment.provider.color,
            )
        }

        else -> {
            throw UnsupportedOperationException("Type de tronçon non supporté : $segment")
        }
    }

    /**
     * A null itinerary returns two empty lists. Otherwise there are two passes: start points
     * first, then end points. Each displayable access point adds one marker to each list at the
     * same position, so the lists grow together. A point that is the end of one roadway segment
     * and the start of the next is added once per pass.
     */
    override fun prepareAccessMarkers(itinerary: Itinerary?): AccessMarkers {
        val positionMarkerOptions = mutableListOf<MarkerOptions>()
        val labelMarkerOptions = mutableListOf<MarkerOptions>()

        // Only RoadwaySegmentDetails are considered. The marker position comes from
        // details.startLatLng, not from the point's own coordinates, so a null startLatLng throws
        // here even though the point passed the filter.
        itinerary
            ?.itinerarySegments
            ?.mapNotNull { it.details as? RoadwaySegmentDetails }
            ?.filter { (it.startPoint as? AccessPoint)?.let { point -> isDisplayableAccessPoint(point) } == true }
            ?.forEach { details ->
                (details.startPoint as AccessPoint).let { point ->
                    positionMarkerOptions.add(
                        buildAccessMarkerOptions(
                            number = point.number,
                            label = null,
                            latLng = details.startLatLng!!,
                            tag = AccessNumberMarkerTag(),
                        )
                    )
                    // Shows at most the first two labels, one per line. For example, labels ["A",
                    // "B", "C"] give "A\nB", and null labels give an empty string.
                    labelMarkerOptions.add(
                        buildAccessMarkerOptions(
                            number = point.number,
                            label = point.labels?.take(2)?.joinToString("\n").orEmpty(),
                            latLng = details.startLatLng!!,
                            tag = AccessLabelMarkerTag(),
                        )
                    )
                }
            }

        // Mirrors the start pass, using endPoint and lastLatLng instead.
        itinerary
            ?.itinerarySegments
            ?.mapNotNull { it.details as? RoadwaySegmentDetails }
            ?.filter { (it.endPoint as? AccessPoint)?.let { point -> isDisplayableAccessPoint(point) } == true }
            ?.forEach { details ->
                (details.endPoint as AccessPoint).let { point ->
                    positionMarkerOptions.add(
                        buildAccessMarkerOptions(
                            number = point.number,
                            label = null,
                            latLng = details.lastLatLng!!,
                            tag = AccessNumberMarkerTag(),
                        )
                    )
                    labelMarkerOptions.add(
                        buildAccessMarkerOptions(
                            number = point.number,
                            label = point.labels?.take(2)?.joinToString("\n").orEmpty(),
                            latLng = details.lastLatLng!!,
                            tag = AccessLabelMarkerTag(),
                        )
                    )
                }
            }

        // Both lists share the same order and size, so index i in each refers to the same access
        // point.
        return AccessMarkers(
            labelMarkers = labelMarkerOptions,
            numberMarkers = positionMarkerOptions,
        )
    }
}
