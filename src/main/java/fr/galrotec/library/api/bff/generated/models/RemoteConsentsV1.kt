/*
 * Holds mobile and email consent lists, and both are required when deserialized.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteConsentsV1(
    public val mobile: List<RemoteConsentV1>,
    public val email: List<RemoteConsentV1>,
)
