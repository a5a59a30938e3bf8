/*
 * Fetches the list of rubric colour JSON entries through the API interface. Any failure other than
 * coroutine cancellation becomes the exception built by the injected error-message helper, tagged
 * with the FETCH_RUBRIC_COLORS key.
 */
package com.calvevel.services.data.fetchrubriccolors.datasource.network

import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsApi
import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.rubrics.RubricColorJson
import kotlin.coroutines.cancellation.CancellationException

class FetchRubricColorsNetworkImpl constructor(
    private val api: FetchRubricColorsApi,
    private val exception: INetworkErrorMessage
) : FetchRubricColorsNetwork {

    override suspend fun fetch(): List<RubricColorJson> =
        try {
            api.fetch()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            throw exception.getErrorMessageFromCodeError(error, "FETCH_RUBRIC_COLORS")
        }

}
