/*
 * Holds the minimum gap in days between two tooltip displays.
 */
@file:JvmName("ShouldDisplayTooltipImplKt")

package fr.galrotec.library.map.usecases

const val DAYS_BETWEEN_TOOLTIP_SHOW = 7
