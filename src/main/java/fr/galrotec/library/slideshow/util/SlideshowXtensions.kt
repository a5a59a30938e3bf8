package fr.galrotec.library.slideshow.util

import android.content.Context
import fr.galrotec.library.slideshow.R
import fr.galrotec.library.slideshow.model.SlideshowButtonsUiModel
import fr.galrotec.library.slideshow.model.SlideshowUiModel

/**
 * Convert the [SlideshowUiModel] to its value as button UI.
 *
 * @param currentPageIndex The index of the [SlideshowStepUiModel] currently visible.
 *
 * @param context The context.
 *
 * @return The corresponding [SlideshowButtonsUiModel] value.
 */
fun SlideshowUiModel.toButtonUiModel(currentPageIndex: Int, context: Context): SlideshowButtonsUiModel {
    val totalPageNumber: Int = steps.size
    // An empty list counts as the last page. With 3 steps, index 2 is the last page and index 0 or
    // 1 is not.
    val isLastPage: Boolean = totalPageNumber == 0 || currentPageIndex == totalPageNumber - 1
    return SlideshowButtonsUiModel(
        closeButtonEnabled = !blocking,
        completeButtonEnabled = isLastPage,
        skipButtonEnabled = !isLastPage && !blocking,
        nextButtonEnabled = !isLastPage,
        nextButtonContentDescription = when (isLastPage) {
            // Index 0 of 3 passes 1, 3, 2: the current page, the total and the next page, all
            // counted from 1.
            false -> context.getString(R.string.slideshow_next_button_accessibility, currentPageIndex + 1, totalPageNumber, currentPageIndex + 2)
            else -> null
        },
    )
}
