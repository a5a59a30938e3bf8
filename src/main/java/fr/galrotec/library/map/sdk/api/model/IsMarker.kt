/*
 * Mutable marker properties; tag may hold any object, or null.
 */
package fr.galrotec.library.map.sdk.api.model

import fr.galrotec.library.core.geo.LatLng

interface IsMarker {
    var position: LatLng
    var alpha: Float
    var tag: Any?
    var isVisible: Boolean
}
