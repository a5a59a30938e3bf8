package com.calvevel.services.utils

import com.calvevel.common.model.LatLng
import java.util.Locale

/**
 * Convert a latitude and longitude into a String
 * @return longitude and latitude separated by a comma
 */
fun LatLng.formatToStringCoordinate(): String =
    coordinateFormat.format(Locale.US, longitude, latitude)

/**
 * Longitude comes before latitude, each with 6 decimals and a dot separator.
 */
private const val coordinateFormat = "%.6f,%.6f"
