package fr.galrotec.library.api.bff.maas.model

import kotlinx.serialization.Serializable

/**
 * Remote representation of a distance value along with its unit of measurement.
 */
@Serializable
data class RemoteDistance(
    val value: Double, // The distance amount in floating-point number.
    val unit: String, // The unit of measure.
)
