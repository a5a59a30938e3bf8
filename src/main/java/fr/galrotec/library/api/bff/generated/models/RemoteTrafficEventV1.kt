/*
 * Serializable traffic event holding scope, reason, long message and situation identifier;
 * decoding requires all four, since none has a default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTrafficEventV1(
    public val affectedScope: RemoteAffectedScopeV1,
    public val longMessage: String,
    public val reason: String,
    public val situationIdentifier: String,
)
