/*
 * Common type for the V1 search variants, decoded through RemoteSearchPoiV1Serializer instead of a
 * default sealed serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteSearchPoiV1Serializer::class)
public sealed interface RemoteSearchPoiV1
