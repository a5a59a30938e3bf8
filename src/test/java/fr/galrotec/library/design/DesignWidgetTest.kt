/*
 * Robolectric tests that build design widgets under a themed context and check what they show. The
 * template dialog test binds the generic error model from ErrorTemplateUiModelFactory, then checks
 * the title and description strings and that only the primary button is visible. It then advances
 * the main looper clock before clicking retry, so the click gets past the debounce and the retry
 * lambda runs. The action bar test walks four bar widgets, each paired with the id of its loader
 * view, and checks that setLoaderVisible moves that view from GONE to VISIBLE and back.
 */
package fr.galrotec.library.design

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.transit.widgets.TransitActionBarWidget
import fr.galrotec.library.design.factory.ErrorTemplateUiModelFactory
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget
import fr.galrotec.library.schedules.ui.SchedulesActionBarWidget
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

    /**
     * Widgets are built with this theme wrapper instead of the bare application context, so the
     * theme's styles apply when their layouts inflate.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Application>(),
        R.style.Theme_Ratp_Blue,
    )

    @Test
    fun templateDialogInflatesWithItsThemeAndShowsTheGenericError() {
        // Set only by the retry lambda given to the factory, so it is the one proof that the
        // primary button's click reached the model's callback.
        var retried = false
        val layout = TemplateDialogLayout(context)

        // The generic error model carries the retry action and, as the following asserts require,
        // the title and description strings and a primary button only.
        layout.bind(ErrorTemplateUiModelFactory().createGenericError { retried = true })

        assertEquals(context.getString(R.string.template_error_title), layout.titleView.text.toString())
        assertEquals(context.getString(R.string.template_error_description), layout.descriptionView.text.toString())
        // The primary button is the retry action; the secondary button is expected to be GONE
        // because the generic error offers a single choice.
        val retry = layout.findViewById<View>(R.id.template_primary_button)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, layout.findViewById<View>(R.id.template_secondary_button).visibility)
        // Clicks within 500 ms of the clock start are debounced away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With the clock one second past its start, this click falls outside the 500 ms debounce
        // window and is delivered.
        retry.performClick()
        assertEquals(true, retried)
    }

    @Test
    fun actionBarsShowTheirLoaderOnlyWhileLoading() {
        // The key is each bar instance and the value is the id of its loader. The ticketing bar
        // has its own loader id, and the three others share actionbar_loader, so the lookup must
        // use the paired id.
        val bars = mapOf(
            ActionBarWidget(context) to R.id.actionbar_loader,
            TicketingActionBarWidget(context) to R.id.actionbar_ticketing_loader,
            SchedulesActionBarWidget(context) to R.id.actionbar_loader,
            TransitActionBarWidget(context) to R.id.actionbar_loader,
        )
        for ((bar, loaderId) in bars) {
            // The class name prefixes every assertion message, so a failure says which of the four
            // bars broke and in which phase.
            val name = bar.javaClass.simpleName
            val loader = bar.findViewById<View>(loaderId)
            assertEquals("$name before loading", View.GONE, loader.visibility)
            // The three asserts follow the loader through one whole cycle: hidden at rest, shown
            // while loading, hidden again afterwards.
            bar.setLoaderVisible(true)
            assertEquals("$name while loading", View.VISIBLE, loader.visibility)
            bar.setLoaderVisible(false)
            assertEquals("$name after loading", View.GONE, loader.visibility)
        }
    }
}
