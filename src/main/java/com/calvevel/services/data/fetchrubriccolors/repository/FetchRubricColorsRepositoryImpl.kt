/*
 * Exposes rubric colours as a RubricColorsStore by wrapping the list returned by the network
 * source. Errors from the network source reach the caller unchanged.
 */
package com.calvevel.services.data.fetchrubriccolors.repository

import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsNetwork
import com.calvevel.services.domain.fetchrubriccolors.repository.FetchRubricColorsRepository
import com.calvevel.webservices.resource.json.rubrics.RubricColorsStore

class FetchRubricColorsRepositoryImpl(private val network: FetchRubricColorsNetwork) : FetchRubricColorsRepository {

    override suspend fun fetch(): RubricColorsStore = RubricColorsStore(network.fetch())

}
