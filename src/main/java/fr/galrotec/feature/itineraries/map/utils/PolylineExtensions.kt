/*
 * Extract a segment's coordinate list from either its polyline value or its points coordinates,
 * yielding null when that form is absent.
 */
package fr.galrotec.feature.itineraries.map.utils

import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.library.core.geo.LatLng

fun Step.Segment.getPolyline(): List<LatLng>? = polyline.polylineValue?.polyline

fun Step.Segment.getPolylinePoints(): List<LatLng>? = polyline.pointsCoordinates?.polyline
