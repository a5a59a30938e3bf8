/*
 * Implements the domain search repository in two steps: it fetches raw address entities through
 * SearchApi, then converts them with AddressesDomainMapper.
 */
package com.elrotor.data.search

import com.elrotor.data.search.mapper.AddressesDomainMapper
import com.elrotor.domain.appconfig.model.AppEnvironment
import com.elrotor.domain.search.SearchRepository
import com.elrotor.domain.search.model.AddressesDomain

class SearchRepositoryImpl(
    private val searchApi: SearchApi,
    private val addressesDomainMapper: AddressesDomainMapper,
) : SearchRepository {
    /**
     * Nothing is cached, and errors from the request or the mapper are not caught here, so they
     * reach the caller.
     */
    override suspend fun fetch(environment: AppEnvironment, query: String): AddressesDomain {
        val addressesEntity = searchApi.fetch(environment, query)
        return addressesDomainMapper.map(addressesEntity)
    }
}
