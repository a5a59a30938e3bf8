/*
 * Pairs a start day in one month with an end day in the next month.
 */
package fr.galrotec.app.android.homelegacy.card.model

data class CardDisplayPeriod(
    val fromDayOfMonth: Int,
    val toDayOfNextMonth: Int,
)
