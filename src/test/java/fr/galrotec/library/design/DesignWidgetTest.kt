package fr.galrotec.library.design

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.library.design.factory.ErrorTemplateUiModelFactory
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignWidgetTest {

    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Application>(),
        R.style.Theme_Ratp_Blue,
    )

    @Test
    fun templateDialogInflatesWithItsThemeAndShowsTheGenericError() {
        var retried = false
        val layout = TemplateDialogLayout(context)

        layout.bind(ErrorTemplateUiModelFactory().createGenericError { retried = true })

        assertEquals(context.getString(R.string.template_error_title), layout.titleView.text.toString())
        assertEquals(context.getString(R.string.template_error_description), layout.descriptionView.text.toString())
        val retry = layout.findViewById<View>(R.id.template_primary_button)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, layout.findViewById<View>(R.id.template_secondary_button).visibility)
        // Clicks within 500 ms of the clock start are debounced away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        retry.performClick()
        assertEquals(true, retried)
    }
}
