package com.mapbox.navigation.base.metrics

/**
 * Observer that is notified about metric updates.
 */
interface MetricsObserver {

    /**
     * This one receives a metric which is updated.
     *
     * @param metricName [MetricEvent.Metric]
     * @param jsonStringData a json string which represents the metric to be updated
     */
    fun onMetricUpdated(
        @MetricEvent.Metric metricName: String,
        jsonStringData: String
    )
}
