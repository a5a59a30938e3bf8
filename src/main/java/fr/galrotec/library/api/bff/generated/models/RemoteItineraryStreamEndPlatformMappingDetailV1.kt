package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/** @property isBestForOffboarding Vrai si la destination arret est la plus adaptee pour offboarder. */
@Serializable
data class RemoteItineraryStreamEndPlatformMappingDetailV1(
    val isBestForOffboarding: Boolean,
    /** Liste des equipements de descente. */
    val alightingEquipments: List<RemoteItineraryStreamSegmentAlightingEquipmentV1>,
)
