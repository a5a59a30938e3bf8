package fr.galrotec.library.api.bff.itineraries.mapper

private const val CONVERTER_TAG = "BffItinerariesConverter"
/**
 * The literal exceeds Int range, so it is a Long; toInt() keeps the low 32 ARGB bits, giving
 * -65281.
 */
private const val MAGENTA_COLOR = 0xffff00ff.toInt()
private const val BLACK_COLOR_HEX = "#000000"
