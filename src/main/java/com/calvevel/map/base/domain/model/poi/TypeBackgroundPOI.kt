/*
 * Names POI background categories, each with a nullable string key; only DEFAULT has a null key.
 */
package com.calvevel.map.base.domain.model.poi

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
