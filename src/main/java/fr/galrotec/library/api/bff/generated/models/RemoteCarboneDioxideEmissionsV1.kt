/*
 * Serializable carbon dioxide emission figures for public transport and for a personal car.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteCarboneDioxideEmissionsV1(
    val publicTransport: Double,
    val personalCar: Double
)
