/*
 * Groups an optional map point identifier with a coordinate and the map points setup for display.
 */
package fr.galrotec.feature.maas.micromobility.reservation.model

import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.library.core.geo.LatLng

data class MicromobilityMapInformationUiModel(
	val mapPoiIdentifier: MapPoiIdentifier?,
	val position: LatLng,
	val mapConfig: MapPoisConfig,
)
