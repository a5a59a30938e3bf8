/*
 * Drives the search-as-you-type watcher through a real EditText inside a Robolectric activity. A
 * dynamic proxy stands in for the interactor and records each text handed to launchAutocomplete.
 * The main looper is then advanced so that any delayed search can run. The second test calls the
 * icon lookup on the category enum directly, with no UI.
 */
package fr.galrotec.library.autocomplete

import android.app.Activity
import android.widget.EditText
import fr.galrotec.library.autocomplete.ui.AutocompletionTextWatcher
import fr.galrotec.library.autocomplete.ui.model.AutocompletionIconCategory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Search as you type: the search starts once typing pauses, and results get an icon by category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutocompletionTest {

    @Test
    fun `typing in the focused field searches the last text once typing pauses`() {
        val launched = mutableListOf<String>()
        // The proxy records only launchAutocomplete arguments and returns null from every
        // interface method it is called with.
        val interactor = Proxy.newProxyInstance(
            AutocompletionHandler.AutocompletionInteractor::class.java.classLoader,
            arrayOf(AutocompletionHandler.AutocompletionInteractor::class.java),
        ) { _, method, args ->
            if (method.name == "launchAutocomplete") launched += args[0] as String
            null
        } as AutocompletionHandler.AutocompletionInteractor
        val handler = AutocompletionHandler(interactor)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity).also { activity.setContentView(it) }
        field.addTextChangedListener(AutocompletionTextWatcher(field, handler))
        // The watcher is attached and focus taken before any text is set, so both setText calls
        // reach it while the field is focused.
        field.requestFocus()

        field.setText("ga")
        field.setText("gare")
        // Two changes in a row, then 200 ms of main-looper time: one search with the last text is
        // expected, so the earlier "ga" must be dropped within that pause.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf("gare"), launched)

        // Once the handler is disabled, the same 200 ms pause must launch nothing, and the list
        // keeps only the earlier search.
        handler.isEnabled = false
        field.setText("gare de lyon")
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf("gare"), launched)
    }

    @Test
    fun `an icon is picked by id for the two monuments, else by category code, else generic`() {
        // The id only matters for category 22: the listed id gives the special tower icon and any
        // other id the plain monument. Category 37 maps to administration even with a null id, and
        // no category falls back to generic.
        assertEquals(
            AutocompletionIconCategory.SPECIAL_EIFFEL_TOWER,
            AutocompletionIconCategory.getCategoryById("22", "d46c3747-9daf-4b9e-b44c-e8bdb4cfdee3"),
        )
        assertEquals(AutocompletionIconCategory.MONUMENT, AutocompletionIconCategory.getCategoryById("22", "other"))
        assertEquals(AutocompletionIconCategory.ADMINISTRATION, AutocompletionIconCategory.getCategoryById("37", null))
        assertEquals(AutocompletionIconCategory.GENERIC, AutocompletionIconCategory.getCategoryById(null, null))
    }
}
