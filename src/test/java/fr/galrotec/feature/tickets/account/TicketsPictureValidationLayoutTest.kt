/*
 * Inflates the fullscreen template under the design theme, fills its texts and buttons as the
 * screen does, then measures and lays it out at the display size to check where the buttons end
 * up.
 */
package fr.galrotec.feature.tickets.account

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account picture's validation screen (the fullscreen template, its buttons given as the screen gives them):
 * Valider, then Modifier under it, lie under the texts and inside the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsPictureValidationLayoutTest {

    @Test
    fun `the validate and modify buttons lie under the texts, on screen`() {
        // The themed wrapper lets the layout resolve the theme's attributes when it is inflated
        // outside an activity.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), fr.galrotec.library.design.R.style.Theme_Ratp_Blue,
        )
        val screen = TemplateFullscreenDialogScrollableWithAppbarBinding.inflate(LayoutInflater.from(context))
        val content = screen.templateContentLayout
        content.descriptionView.text = "Votre photo sera utilisée pour vos titres."
        content.primaryButton.setText("Valider")
        content.secondaryButton.setText("Modifier")

        val metrics = context.resources.displayMetrics
        // With no window attached no layout pass happens, so the root is measured and laid out by
        // hand at exactly the display's size.
        screen.root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        screen.root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val validate = content.primaryButton
        val modify = content.secondaryButton
        assertTrue(validate.top >= content.descriptionView.bottom && modify.top >= validate.bottom)
        assertTrue(validate.width > 0 && modify.width > 0 && modify.height > 0)
        // modify.bottom is relative to content, so adding content.top puts it on the same basis as
        // the scrollable area's height.
        assertTrue(content.top + modify.bottom <= screen.templateScrollableContent.height)
    }
}
