/*
 * Holds the metric name string used for route retrieval events.
 */
package com.mapbox.navigation.base.metrics

object DirectionsMetrics {

    const val ROUTE_RETRIEVAL = "route_retrieval_event"
}
