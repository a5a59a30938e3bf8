/*
 * Serializable address record: a nullable label plus a string list stored under the key
 * split_label, empty by default.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormattedAddressEntity(
    val label: String? = null,
    @SerialName("split_label")
    val splitLabel: List<String> = emptyList(),
)
