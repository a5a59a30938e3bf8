/*
 * Holds a country label and code for kotlinx.serialization; either field missing from input
 * decodes as null.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.Serializable

@Serializable
data class CountryEntity(
    val label: String? = null,
    val code: String? = null,
)
