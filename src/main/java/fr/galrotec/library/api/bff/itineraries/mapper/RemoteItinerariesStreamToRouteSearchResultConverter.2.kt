package fr.galrotec.library.api.bff.itineraries.mapper

import android.graphics.Color

private const val LOG_TAG = "BffItinerariesConverter"
/**
 * MAGENTA_COLOR is an ARGB Int from android.graphics.Color, while BLACK_COLOR_HEX is a string that
 * must be parsed.
 */
private val MAGENTA_COLOR = Color.MAGENTA
private const val BLACK_COLOR_HEX = "#000000"
private const val DEFAULT_ROUTE_WIDTH = 2
