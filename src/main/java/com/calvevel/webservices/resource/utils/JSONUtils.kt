/*
 * Helpers over org.json arrays; each walks indexes 0 until length() and passes each element to a
 * lambda.
 */
package com.calvevel.webservices.resource.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every element must itself be an array, or getJSONArray throws JSONException.
 */
internal fun <R> JSONArray.mapArray(predicate: (JSONArray) -> R): List<R> = (0 until length()).map { predicate(getJSONArray(it)) }

@Throws(JSONException::class)
internal fun <R> JSONArray.map(predicate: (JSONObject) -> R): List<R> = (0 until length()).map { predicate(getJSONObject(it)) }

@Throws(JSONException::class)
internal inline fun <reified K, reified V> JSONArray.associate(crossinline transform: (JSONObject) -> Pair<K, V>): Map<K, V> = map { it }.associate(transform)
