/*
 * Serializable response body that groups one metadata block with lists of itineraries, providers
 * and lines, each decoded from the JSON key of the same name by default.
 */
package fr.galrotec.library.api.bff.generated.models

@kotlinx.serialization.Serializable
public data class RemoteItinerariesV7(
    public val metadata: fr.galrotec.library.api.bff.generated.models.RemoteItineraryMetadataV4,
    public val itineraries: List<fr.galrotec.library.api.bff.generated.models.RemoteItineraryV6>,
    public val providers: List<fr.galrotec.library.api.bff.generated.models.RemoteProviderV2>,
    public val lines: List<fr.galrotec.library.api.bff.generated.models.RemoteLineV12>,
)
