/*
 * Holds whether the home and the work suggestion buttons are enabled.
 */
package fr.galrotec.feature.bookmark.route.actions.model

data class CreateSuggestedBookmarkUiModel(
    val homeButtonEnabled: Boolean,
    val workButtonEnabled: Boolean,
)
