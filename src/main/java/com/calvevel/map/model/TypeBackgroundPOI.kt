package com.calvevel.map.model

/**
 * ALL carries an empty string and DEFAULT carries null; they are distinct values.
 */
enum class TypeBackgroundPOI(val backgroundPoi : String?) {
    MOBILITY("mobility"),
    CONVENIENCE("convenience"),
    SHOP("shop"),
    ATTRACTION("attraction"),
    EAT("eat"),
    HEALTH("health"),
    ALL(""),
    DEFAULT(null);
}
