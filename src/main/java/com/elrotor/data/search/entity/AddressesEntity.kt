/*
 * Wraps an address search reply: the found addresses as a feature collection, plus a viewport and
 * a search hint.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing viewport decodes as an empty list, not null.
 */
@Serializable
data class AddressesEntity(
    @SerialName("addresses") val addresses: FeatureCollectionEntity? = null,
    @SerialName("viewport") val viewport: List<Double> = emptyList(),
    @SerialName("search_hint") val searchHint: String? = null
)
