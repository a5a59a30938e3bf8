/*
 * Bundles metadata, itineraries, providers and lines into one deprecated data class that
 * kotlinx.serialization can encode and decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated("Deprecated in OpenAPI")
@Serializable
public data class RemoteItinerariesV6(
    public val metadata: RemoteItineraryMetadataV3,
    public val itineraries: List<RemoteItineraryV5>,
    public val providers: List<RemoteProviderV2>,
    public val lines: List<RemoteLineV11>,
)
