package com.calvevel.legacy.requestparams

import com.calvevel.common.model.dao.CalvevelMultiPathRoute

/**
 * The route whose road book is asked for, and the road book path to request (the route's road
 * book link).
 */
data class RoadBookRequestParams(
    val calvevelMultiPathRoute: CalvevelMultiPathRoute,
    val urlRequest: String,
)
