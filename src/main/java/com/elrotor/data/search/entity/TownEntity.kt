/*
 * Decodes a label and code pair; missing keys default to null.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.Serializable

@Serializable
data class TownEntity(
    val label: String? = null,
    val code: String? = null,
)
