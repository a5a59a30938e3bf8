/*
 * Requests search suggestions for a text with an optional centre, a radius, a token and a page
 * number. It passes these straight to the API and maps failures to a FETCH_SUGGESTIONS error.
 */
package com.calvevel.services.data.fetchsuggestions.datasource.network

import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsApi
import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.store.SuggestionStore
import kotlin.coroutines.cancellation.CancellationException

class FetchSuggestionsNetworkImpl constructor(
    private val api: FetchSuggestionsApi,
    private val exception: INetworkErrorMessage
) : FetchSuggestionsNetwork {
    override suspend fun fetch(text:String, center: String?, radius: String, token:String, page:Int): SuggestionStore =
        try {
            api.fetch(text, center, radius, token, page)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            throw exception.getErrorMessageFromCodeError(error, "FETCH_SUGGESTIONS")
        }
}
