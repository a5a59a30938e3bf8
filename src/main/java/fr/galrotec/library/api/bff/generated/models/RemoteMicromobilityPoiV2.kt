package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/** A micromobility POI. */
@Deprecated(message = "Deprecated in OpenAPI")
@Serializable(with = RemoteMicromobilityPoiV2Serializer::class)
public sealed interface RemoteMicromobilityPoiV2
