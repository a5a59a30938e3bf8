// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the metric event type and its name annotation.
package com.mapbox.navigation.base.metrics

import androidx.annotation.StringDef

interface MetricEvent {

    @Retention(AnnotationRetention.BINARY)
    @StringDef(DirectionsMetrics.ROUTE_RETRIEVAL)
    annotation class Metric
}
