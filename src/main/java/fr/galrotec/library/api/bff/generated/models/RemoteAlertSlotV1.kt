package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * A recurring alert time slot
 */
@Serializable
public data class RemoteAlertSlotV1(
    public val days: List<RemoteDays>,
    public val start: String,
    public val end: String,
)
