package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Référentiel des zones micromobilité.
 */
@Serializable
public data class RemoteMicromobilityZonesV1(
    public val zones: List<RemoteMicromobilityZoneV1>,
    public val points: List<RemoteMicromobilityZonePointV1>,
)
