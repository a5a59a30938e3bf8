/*
 * Converts each float key/value entry into a MapLibre stop, keeping the map's iteration order.
 */
package com.garlano.designsystem.components.map

import org.maplibre.android.style.expressions.Expression

fun Map<Float, Float>.toExpression(): Array<Expression.Stop> =
    this.map { Expression.stop(it.key, it.value) }.toTypedArray()
