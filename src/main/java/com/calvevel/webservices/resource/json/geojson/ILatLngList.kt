/*
 * Contract for position lists set from a JSON array, which can be cleared, closed or tested as
 * rings.
 */
package com.calvevel.webservices.resource.json.geojson

import org.json.JSONArray

interface ILatLngList {
    fun close()
    fun isLinearRing(): Boolean
    fun setPositions(positions: JSONArray?)
    fun clearPositions()
}
