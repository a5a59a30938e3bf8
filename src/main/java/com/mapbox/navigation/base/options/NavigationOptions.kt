/*
 * Internal Long default of 1100 for the navigator prediction setting.
 */
package com.mapbox.navigation.base.options

internal const val DEFAULT_NAVIGATOR_PREDICTION_MILLIS = 1100L
