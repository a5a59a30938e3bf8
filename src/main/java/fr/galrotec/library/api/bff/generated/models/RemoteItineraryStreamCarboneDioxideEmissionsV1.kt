/*
 * Deprecated serializable model holding two required Double values, one for public transport and
 * one for personal car.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteItineraryStreamCarboneDioxideEmissionsV1(
    val publicTransport: Double,
    val personalCar: Double,
)
