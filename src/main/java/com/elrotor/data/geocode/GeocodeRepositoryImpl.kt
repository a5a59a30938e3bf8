/*
 * Implements GeocodeRepository in two steps: fetch raw addresses for a location through
 * GeocodeApi, then convert them to AddressesDomain with AddressesDomainMapper. It keeps no state
 * and does not catch failures from either step.
 */
package com.elrotor.data.geocode

import com.elrotor.data.search.mapper.AddressesDomainMapper
import com.elrotor.domain.appconfig.model.AppEnvironment
import com.elrotor.domain.geocode.GeocodeRepository
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.search.model.AddressesDomain

class GeocodeRepositoryImpl(
    private val geocodeApi: GeocodeApi,
    private val addressesDomainMapper: AddressesDomainMapper
) : GeocodeRepository {

    override suspend fun geocodePosition(
        environment: AppEnvironment,
        domain: LocationDomain
    ): AddressesDomain {
        return geocodeApi.fetch(environment, domain)
            .let { addressesDomainMapper.map(it) }
    }

}
