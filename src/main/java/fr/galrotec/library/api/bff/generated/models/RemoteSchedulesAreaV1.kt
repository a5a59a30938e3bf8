package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
* schedulesArea schema.
*/
@Serializable

data class RemoteSchedulesAreaV1 (

    val id: kotlin.String,

    val labels: RemoteLabelsV1,

    val city: kotlin.String,

    val postalCode: kotlin.String,

    val coordinates: RemoteGeographicCoordinatesV1,

    val lines: kotlin.collections.List<RemoteLineV13>,

    val transitZones: kotlin.collections.List<RemoteTransitZoneV1>

)
