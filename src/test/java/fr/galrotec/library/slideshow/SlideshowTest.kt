/*
 * Turns Slideshow models into UI models with SlideshowToUiModelConverter. It checks the button
 * state that toButtonUiModel derives from the page index, the step count and the blocking flag. A
 * context themed with the design theme resolves the accessibility strings that are compared.
 */
package fr.galrotec.library.slideshow

import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.library.slideshow.converter.SlideshowToUiModelConverter
import fr.galrotec.library.slideshow.model.Slideshow
import fr.galrotec.library.slideshow.model.SlideshowStep
import fr.galrotec.library.slideshow.util.toButtonUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The onboarding slideshow: its steps become pages, and the buttons follow the page shown. (The
 * layout itself isn't inflated here: its TabLayout needs android:lStar, which the API 29 framework
 * resources that aapt links against lack.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SlideshowTest {

    /**
     * Themed like the app so that resources used by toButtonUiModel resolve.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        fr.galrotec.library.design.R.style.Theme_Ratp_Blue,
    )

    /**
     * Builds a slideshow of identical steps with ids step_0, step_1 and so on, so only the step
     * count and the blocking flag vary. convertUnchecked returns the model directly.
     */
    private fun slideshow(blocking: Boolean, steps: Int) = SlideshowToUiModelConverter().convertUnchecked(
        Slideshow("onboarding", blocking, List(steps) { SlideshowStep(0, android.R.string.ok, null, "step_$it") }),
    )

    @Test
    fun `next and skip show before the last page, complete on it`() {
        val model = slideshow(blocking = false, steps = 3)

        // Page 0 of 3: next, skip and close are all enabled because the slideshow is not blocking
        // and this is not the last page.
        val first = model.toButtonUiModel(0, context)
        assertTrue(first.nextButtonEnabled && first.skipButtonEnabled && first.closeButtonEnabled)
        assertFalse(first.completeButtonEnabled)
        // For page 0 of 3, the expected description takes the arguments 1, 3 and 2.
        assertEquals(context.getString(R.string.slideshow_next_button_accessibility, 1, 3, 2), first.nextButtonContentDescription)

        // Index 2 is the last of three pages. Complete replaces next and skip there.
        val last = model.toButtonUiModel(2, context)
        assertFalse(last.nextButtonEnabled || last.skipButtonEnabled)
        assertTrue(last.completeButtonEnabled)
    }

    @Test
    fun `a blocking slideshow can't be closed or skipped, a single step shows no page indicator`() {
        // A blocking slideshow on its first page: next stays enabled while close and skip are
        // disabled.
        val buttons = slideshow(blocking = true, steps = 2).toButtonUiModel(0, context)

        assertFalse(buttons.closeButtonEnabled)
        assertFalse(buttons.skipButtonEnabled)
        assertTrue(buttons.nextButtonEnabled)
        // With two steps the page indicator shows, and with one step it does not, whether or not
        // the slideshow is blocking.
        assertTrue(slideshow(blocking = true, steps = 2).pagesIndicatorEnabled)
        assertFalse(slideshow(blocking = false, steps = 1).pagesIndicatorEnabled)
        // A single step has no next page, so no next-button description is produced.
        assertNull(slideshow(blocking = false, steps = 1).toButtonUiModel(0, context).nextButtonContentDescription)
    }
}
