/*
 * Two-value enum for the map's tracking mode, FREE or TRACKING.
 */
package com.calvevel.mappygps.viewmodel.map.model

internal enum class TrackingMode {
    FREE,
    TRACKING
}
