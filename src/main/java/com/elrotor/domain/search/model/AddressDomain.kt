/*
 * Holds one address as a label plus latitude and longitude values.
 */
package com.elrotor.domain.search.model

data class AddressDomain(
    val label: String,
    val latitude: Double,
    val longitude: Double
)
