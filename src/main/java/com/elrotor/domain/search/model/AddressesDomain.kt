/*
 * Wraps an ordered list of AddressDomain entries as one value.
 */
package com.elrotor.domain.search.model

data class AddressesDomain(
    val addresses: List<AddressDomain>
)
