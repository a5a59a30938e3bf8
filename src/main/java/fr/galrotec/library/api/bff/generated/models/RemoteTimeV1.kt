package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/* Default Human readable time */
@Serializable
data class RemoteTimeV1(
    val hour: Double,
    val minutes: Double
)
