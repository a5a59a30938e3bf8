/*
 * Either hides the feedback button or shows it carrying a URL.
 */
package fr.galrotec.feature.route.model

sealed class RouteFeedbackButtonUiModel {
    object Invisible : RouteFeedbackButtonUiModel()
    data class Visible(val typeformUrl: String) : RouteFeedbackButtonUiModel()
}
