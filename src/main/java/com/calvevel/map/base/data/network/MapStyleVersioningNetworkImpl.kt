/*
 * Fetches the map style versioning string through the Retrofit API and turns every failure into an
 * IOException named after the request, so callers deal with one exception type.
 */
package com.calvevel.map.base.data.network

import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningApi
import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningNetwork

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException
import retrofit2.await

class MapStyleVersioningNetworkImpl @Inject constructor(
    private val api: MapStyleVersioningApi,
) : MapStyleVersioningNetwork {

    override suspend fun fetch(): String {
        // await suspends until the Retrofit call completes; runCatching turns HTTP errors and
        // other throwables into a failure result.
        val result = runCatching { api.fetch().await() }
        // Any failure is reported as an IOException carrying the HTTP code, or -1 when there is none
        result.exceptionOrNull()?.let { e ->
            throw IOException(
                "http error (code ${(e as? HttpException)?.code() ?: -1}) for request : FETCH_MAP_STYLE_VERSIONING",
                e
            )
        }
        // Reached only on success, so this just unwraps the fetched string.
        return result.getOrThrow()
    }
}
