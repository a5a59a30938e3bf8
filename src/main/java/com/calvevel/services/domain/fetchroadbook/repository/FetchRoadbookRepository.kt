package com.calvevel.services.domain.fetchroadbook.repository

import com.calvevel.common.model.dao.CalvevelMultiPathRoute
import com.calvevel.common.model.dao.roadbook.RoadBook

/**
 * The default roadBookUrl is read from the route at each call. When the route has no link,
 * implementations receive an empty string, never null.
 */
interface FetchRoadbookRepository {

    /**
     * Fetches the roadbook for a given route.
     *
     * @param route The [CalvevelMultiPathRoute] for which to fetch the roadbook.
     * @param roadBookUrl The URL from which to fetch the roadbook. Defaults to the route's roadbook link URL, or an
     * empty string if it's not available.
     * @return The [RoadBook] for the given route.
     */
    suspend fun fetch(route: CalvevelMultiPathRoute, roadBookUrl: String = route.getRoadBookLinkUrl() ?: ""): RoadBook

    /**
     * Fills the given roadbook instance with the roadbook response
     */
    fun fillWithRoadBook(roadBook: RoadBook)
}
