package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Leaving withUntrustedProviders null lets callers build a request without the flag.
 */
@Serializable
internal data class RemoteQueryLinesAroundMeRequestV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    // Return also lines with not API-trusted providers.
    val withUntrustedProviders: Boolean? = null,
)
