/*
 * Fetches a roadbook for a multi-path route and later attaches it to that route. fetch stores the
 * route and maps the HTTP status to a roadbook or an IOException. fillWithRoadBook reads the
 * stored route, so it does nothing before the first fetch and always targets the route from the
 * latest fetch.
 */
package com.calvevel.services.data.fetchroadbook.repository

import com.calvevel.common.model.dao.CalvevelMultiPathRoute
import com.calvevel.common.model.dao.roadbook.RoadBook
import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookNetwork
import com.calvevel.services.domain.fetchroadbook.repository.FetchRoadbookRepository
import java.io.IOException

internal class FetchRoadbookRepositoryImpl(
    private val network: FetchRoadbookNetwork
) : FetchRoadbookRepository {

    companion object {
        private const val HTTP_NOT_FOUND = 404
        private val VALID_STATUS_RANGE = 200 until 300
    }

    private var multiPathRoute: CalvevelMultiPathRoute? = null

    override suspend fun fetch(
        route: CalvevelMultiPathRoute,
        path: String
    ): RoadBook {
        this.multiPathRoute = route
        // Only one leading slash is removed, so "/a/b" becomes "a/b" and "a/b" is unchanged. The
        // error message still shows the original path.
        val pathDsi = path.removePrefix("/")

        val response = network.fetch(pathDsi)

        // 404 is checked first, so it yields an expired roadbook instead of an error. Any other
        // code outside 200..299 throws. A missing body also counts as expired.
        when (response.code()) {
            HTTP_NOT_FOUND -> return RoadBook(isExpired = true)
            !in VALID_STATUS_RANGE -> throw IOException("http error (code ${response.code()}) for request : $path: \n${response.body()}}")
        }

        return response.body() ?: RoadBook(isExpired = true)
    }

    override fun fillWithRoadBook(roadBook: RoadBook) {
        // Skips a route that already has a roadbook summary and skips expired roadbooks, so the
        // expired placeholder from a 404 or an empty body is never attached.
        if (multiPathRoute?.roadBookSummary == null && roadBook.isExpired.not()) {
            multiPathRoute?.setRoadBook(roadBook)
        }
    }
}
