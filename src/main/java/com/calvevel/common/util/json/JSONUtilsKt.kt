/*
 * Adds collection helpers to org.json arrays. map and mapArray walk indices 0 until length() and
 * read each element with getJSONObject or getJSONArray, which throw JSONException on a mismatched
 * element, while associate builds on map.
 */
@file:JvmName("JSONUtilsKt")

package com.calvevel.common.util.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Associates each [JSONObject] of this array to the key-value pair given by [transform].
 */
@Throws(JSONException::class)
internal fun <K, V> JSONArray.associate(transform: (JSONObject) -> Pair<K, V>): Map<K, V> {
    // The identity map above yields a List<JSONObject> for the standard associate, and a duplicate
    // key keeps its last pair.
    return map { it }.associate(transform)
}

@Throws(JSONException::class)
internal fun <T> JSONArray.map(predicate: (JSONObject) -> T): List<T> {
    val mappedObjects = mutableListOf<T>()
    for (index in 0 until this.length()) {
        this.getJSONObject(index).let { mappedObjects.add(predicate.invoke(it)) }
    }
    return mappedObjects
}

internal fun <T> JSONArray.mapArray(predicate: (JSONArray) -> T): List<T> {
    val mappedElements = mutableListOf<T>()
    for (index in 0 until this.length()) {
        this.getJSONArray(index).let { mappedElements.add(predicate.invoke(it)) }
    }
    return mappedElements
}
