/*
 * Describes the departure-time choices a screen can show: leave now, with no extra data, or one of
 * three date-bound choices (a set hour and minute, the first departure, or the last departure),
 * each with a date label and previous/next-day flags.
 */
package fr.galrotec.feature.transit.details.ui.model

sealed class TransitTimeOptionsUiModel {
  data object ImmediateDeparture : TransitTimeOptionsUiModel()

  data class DeferredDeparture(
    override val isPreviousDayEnabled: Boolean,
    override val isNextDayEnabled: Boolean,
    override val dateLabel: String,
    val hour: Int,
    val minute: Int,
  ) : TransitTimeOptionsUiModel(),
    HasDateSelection

  data class FirstDeparture(
    override val isPreviousDayEnabled: Boolean,
    override val isNextDayEnabled: Boolean,
    override val dateLabel: String,
  ) : TransitTimeOptionsUiModel(),
    HasDateSelection

  data class LastDeparture(
    override val isPreviousDayEnabled: Boolean,
    override val isNextDayEnabled: Boolean,
    override val dateLabel: String,
  ) : TransitTimeOptionsUiModel(),
    HasDateSelection

  /**
   * ImmediateDeparture does not implement this, so code can read date fields through it without
   * matching every case.
   */
  sealed interface HasDateSelection {
    val isPreviousDayEnabled: Boolean
    val isNextDayEnabled: Boolean
    val dateLabel: String
  }
}
