/*
 * Maps domain transport modes and segment types to map navigation types. toWaypointTransportMode
 * keeps only walking and bicycle. resolveNavigationMode combines a segment with a running mode:
 * walking gives way to bike or Velib, and an existing bike or Velib mode is kept.
 */
@file:JvmName("ItineraryToNavigationModelConverterKt")

package fr.galrotec.feature.route.roadmap.converter

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.roadmap.ui.map.paint.JointWalkSegment
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.model.Waypoint

fun TransportMode.toWaypointTransportMode(): Waypoint.TransportMode? = when (this) {
    TransportMode.WALK -> Waypoint.TransportMode.WALK
    TransportMode.BICYCLE -> Waypoint.TransportMode.BIKE
    else -> null
}

/**
 * Any segment type not listed returns null.
 */
fun Segment.resolveNavigationMode(accMode: NavigationModel.Mode?): NavigationModel.Mode? = when (this) {
    is WalkSegment,
    is JointWalkSegment -> {
        if (accMode == null) NavigationModel.Mode.WALK else accMode
    }

    is PersonalBicycleSegment -> {
        // For example, accMode WALK gives BIKE, while accMode VELIB stays VELIB.
        if (accMode == null || accMode == NavigationModel.Mode.WALK) NavigationModel.Mode.BIKE else accMode
    }

    is VelibSegment -> {
        if (accMode == null || accMode == NavigationModel.Mode.WALK) NavigationModel.Mode.VELIB else accMode
    }

    else -> null
}
