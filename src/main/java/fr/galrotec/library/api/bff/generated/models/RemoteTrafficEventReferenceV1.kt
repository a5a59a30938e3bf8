/*
 * Serializable event id plus disruption level; decoding requires both fields, since neither has a
 * default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTrafficEventReferenceV1(
    public val id: String,
    public val disruptionLevel: RemoteDisruptionLevelV1,
)
