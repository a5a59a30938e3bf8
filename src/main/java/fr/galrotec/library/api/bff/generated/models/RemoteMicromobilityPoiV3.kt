package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/** A micromobility POI. */
@Serializable(with = RemoteMicromobilityPoiV3Serializer::class)
public sealed interface RemoteMicromobilityPoiV3
