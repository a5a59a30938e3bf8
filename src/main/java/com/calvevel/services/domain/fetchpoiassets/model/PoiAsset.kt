/*
 * Holds one serializable asset record whose type, id list and label are required, while every
 * other property may be left null.
 */
package com.calvevel.services.domain.fetchpoiassets.model

import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx.serialization decode input that omits those keys.
 */
@Serializable
data class PoiAsset(
    val type: String,
    val id: List<String>,
    val label: String,
    val iconURL: String? = null,
    val roundIconUrl: String? = null,
    val color: String? = null,
    val from: String? = null,
    val to: String? = null,
    val display: Boolean? = null,
    val iconId: String? = null,
)
