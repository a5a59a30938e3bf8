/*
 * Immutable data for one banner component. Only text and type are required, and the other nine
 * fields are nullable, so any of them may be absent.
 */
package com.elrotor.domain.route.model

/**
 * Because this is a data class, equality, hashing and copy cover all eleven fields.
 */
data class BannerComponentsDomain(
    val text: String,
    val type: BannerComponentsTypeDomain,
    val subType: BannerComponentsTypeDomain?,
    val abbreviation: String?,
    val abbreviationPriority: Int?,
    val imageBaseUrl: String?,
    val imageUrl: String?,
    val directions: List<String>?,
    val active: Boolean?,
    val textColor: String?,
    val backgroundColor: String?
)
