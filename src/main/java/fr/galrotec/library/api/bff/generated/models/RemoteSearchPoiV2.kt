/*
 * Common type for the V2 search variants, decoded through RemoteSearchPoiV2Serializer by the
 * object's "type" key.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteSearchPoiV2Serializer::class)
public sealed interface RemoteSearchPoiV2
