/*
 * Units a speed limit can be given in: kilometres or miles per hour.
 */
package com.mapbox.navigation.base.speed.model

enum class SpeedLimitUnit {
    KILOMETRES_PER_HOUR,
    MILES_PER_HOUR
}
