package fr.galrotec.feature.schedules.station.viewmodel

/**
 * 0.8f alpha draws at 80% opacity.
 */
private const val defaultAlpha = 0.8f

/**
 * Joins entries as "A, B".
 */
private const val listSeparator = ", "
