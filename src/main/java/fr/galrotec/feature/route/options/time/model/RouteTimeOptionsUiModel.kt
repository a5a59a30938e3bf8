/*
 * Models the states of the route time option screen: an immediate departure carries no data, while
 * a deferred arrival and a deferred departure hold the same IsDeferredOption fields, which
 * RouteTimeOptionsLayout.update reads to set the time picker, the date label and the previous and
 * next day buttons.
 */
package fr.galrotec.feature.route.options.time.model

sealed class RouteTimeOptionsUiModel {
  interface IsDeferredOption {
    val isPreviousDayEnabled: Boolean
    val isNextDayEnabled: Boolean
    val hour: Int
    val minute: Int
    val dateLabel: String
  }

  data class DeferredArrival(
      override val isPreviousDayEnabled: Boolean,
      override val isNextDayEnabled: Boolean,
      override val hour: Int,
      override val minute: Int,
      override val dateLabel: String
  ) : RouteTimeOptionsUiModel(), IsDeferredOption

  data class DeferredDeparture(
      override val isPreviousDayEnabled: Boolean,
      override val isNextDayEnabled: Boolean,
      override val hour: Int,
      override val minute: Int,
      override val dateLabel: String
  ) : RouteTimeOptionsUiModel(), IsDeferredOption

  object ImmediateDeparture : RouteTimeOptionsUiModel()
}
