/*
 * Runs the address search request. The base URL comes from SearchConfigApi for the chosen
 * environment and gets "/find" appended. The query is added as the q parameter, and the response
 * is read with body() into AddressesEntity. Nothing here catches errors, so HTTP or decoding
 * failures propagate to the suspending caller.
 */
package com.elrotor.data.search

import com.elrotor.data.search.entity.AddressesEntity
import com.elrotor.domain.appconfig.model.AppEnvironment
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLParameter

class SearchApi(
    private val httpClient: HttpClient,
    private val searchConfigApi: SearchConfigApi,
) {

    companion object {
        private const val QUERY_PARAM = "q"
    }

    private fun findUrl(environment: AppEnvironment): String {
        val searchBaseUrl = searchConfigApi.baseUrl(environment)
        return "$searchBaseUrl/find"
    }

    // The value is encoded here, so it goes into the already-encoded parameters.
    private fun URLBuilder.appendQueryParam(query: String) {
        // For example, "a b&c" is added as "a%20b%26c", so a literal & cannot split the value into
        // extra parameters.
        encodedParameters.append(QUERY_PARAM, query.encodeURLParameter())
    }

    suspend fun fetch(environment: AppEnvironment, query: String): AddressesEntity {
        val url = findUrl(environment)
        return httpClient
            .get {
                // The address from findUrl is set first, and the block below then appends q to it.
                url(url)
                url {
                    appendQueryParam(query)
                }
            }
            .body()
    }
}
