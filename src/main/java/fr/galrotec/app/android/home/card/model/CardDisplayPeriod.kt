/*
 * Pairs a start day of month with an end day in the following month.
 */
package fr.galrotec.app.android.home.card.model

data class CardDisplayPeriod( val fromDayOfMonth: Int, val toDayOfNextMonth: Int )
