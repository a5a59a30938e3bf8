/*
 * Turns a Slideshow into its SlideshowUiModel by copying the tracker prefix and blocking flag and
 * mapping each step, in order, to a SlideshowStepUiModel with the same fields.
 */
package fr.galrotec.library.slideshow.converter

import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.slideshow.model.Slideshow
import fr.galrotec.library.slideshow.model.SlideshowStepUiModel
import fr.galrotec.library.slideshow.model.SlideshowUiModel
import javax.inject.Inject

class SlideshowToUiModelConverter @Inject constructor() : BaseConverter<Slideshow, SlideshowUiModel>() {

    /**
     * The page indicator is shown only when there are two or more steps. A single step gives
     * false, and so does an empty list, which also yields no steps.
     */
    override fun doConversion(source: Slideshow): SlideshowUiModel = SlideshowUiModel(
        trackerEventActionPrefix = source.trackerEventActionPrefix,
        blocking = source.blocking,
        pagesIndicatorEnabled = source.steps.size > 1,
        steps = source.steps.map { step ->
            SlideshowStepUiModel(
                imageRes = step.imageRes,
                titleTextRes = step.titleTextRes,
                descriptionTextRes = step.descriptionTextRes,
                trackedScreen = step.trackedScreen,
            )
        },
    )
}
