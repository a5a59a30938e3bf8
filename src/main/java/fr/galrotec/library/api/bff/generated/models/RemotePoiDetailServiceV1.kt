/*
 * One service entry: a title paired with its list of string values.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiDetailServiceV1(
    val title: kotlin.String,
    val values: kotlin.collections.List<kotlin.String>,
)
