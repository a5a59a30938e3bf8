/*
 * Describes a whole slideshow as ordered steps plus tracking and display flags.
 */
package fr.galrotec.library.slideshow.model

data class SlideshowUiModel(
    val trackerEventActionPrefix: String,
    val blocking: Boolean,
    val pagesIndicatorEnabled: Boolean,
    val steps: List<SlideshowStepUiModel>
)
