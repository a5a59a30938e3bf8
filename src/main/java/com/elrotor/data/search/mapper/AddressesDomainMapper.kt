/*
 * Turns a search response entity into a list of domain addresses. Features without a label or
 * without at least two coordinates are dropped, so a missing or empty response gives an empty
 * list.
 */
package com.elrotor.data.search.mapper

import com.elrotor.data.search.entity.AddressesEntity
import com.elrotor.data.search.entity.FeatureEntity
import com.elrotor.domain.search.model.AddressDomain
import com.elrotor.domain.search.model.AddressesDomain

class AddressesDomainMapper {
    fun map(input: AddressesEntity): AddressesDomain {
        val addressesDomain: List<AddressDomain> =
            input.addresses
                ?.features
                ?.mapNotNull { mapFeature(it) }
                .orEmpty()

        return AddressesDomain(addressesDomain)
    }

    private fun mapFeature(entity: FeatureEntity): AddressDomain? {
        val label = entity.properties?.formattedAddress?.label
        val coordinates = entity.geometry?.geometries?.firstOrNull()?.coordinates

        // Coordinates are read longitude first: [2.35, 48.85] gives latitude 48.85 and longitude
        // 2.35.
        return if (label != null && coordinates != null && coordinates.size >= 2) {
            AddressDomain(
                label = label,
                latitude = coordinates[1],
                longitude = coordinates[0],
            )
        } else {
            null
        }
    }
}
