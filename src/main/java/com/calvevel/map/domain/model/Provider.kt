/*
 * Maps each travel mode to a profile string; some modes share one.
 */
package com.calvevel.map.domain.model

enum class Provider(val provider: String) {
    CAR("car"),
    MOTORBIKE("car"),
    WALK("pedestrian"),
    BIKE("bicycle"),
    TROTTINETTE("bicycle")
}
