/*
 * Inflates the not-associated include under the design theme and checks the LoadableButton's inner
 * button and children directly. Its state is changed through disabled, setStyle and the two wrap
 * mode setters.
 */
package fr.galrotec.feature.tickets.associate

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.tickets.databinding.TicketsAssociateIncludeNotAssociatedBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The association screen's "Associer ma carte" (a LoadableButton, style RoundedButton) paints a rounded
 * fill under its text in another colour; disabled, the fill turns grey. Its inner text takes no tap, so
 * the screen's click listener on the button gets it. Its loader stays over it when its wrap mode changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsAssociateButtonTest {

    @Test
    fun `the association button draws its fill under a text of another colour`() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), fr.galrotec.library.design.R.style.Theme_Ratp_Blue,
        )
        val screen = TicketsAssociateIncludeNotAssociatedBinding.inflate(LayoutInflater.from(context))
        val button = screen.ticketsNotAssociatedCardBtn
        // Reads the colour the background shows in the current state. current picks the active
        // drawable when the background depends on state, and the cast expects a GradientDrawable
        // with a colour list.
        fun fill() = (button.button.background.current as GradientDrawable).color!!.defaultColor

        val enabledFill = fill()
        assertEquals("Associer ma carte", button.getText().toString())
        assertNotEquals(enabledFill, button.button.currentTextColor)
        assertEquals(false, button.button.isClickable)

        // Disabling must change the fill compared with the colour read while enabled.
        button.disabled = true
        assertNotEquals(enabledFill, fill())
    }

    @Test
    fun `a disabled button given another style stays disabled`() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), fr.galrotec.library.design.R.style.Theme_Ratp_Blue,
        )
        val button = TicketsAssociateIncludeNotAssociatedBinding.inflate(LayoutInflater.from(context)).ticketsNotAssociatedCardBtn
        button.disabled = true

        // Applying a style after disabling must not enable the inner button again.
        button.setStyle(fr.galrotec.library.design.R.style.RoundedButton_Outlined_Light)

        assertEquals(false, button.button.isEnabled)
    }

    @Test
    fun `the loader stays drawn over a button whose wrap mode is changed`() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), fr.galrotec.library.design.R.style.Theme_Ratp_Blue,
        )
        val button = TicketsAssociateIncludeNotAssociatedBinding.inflate(LayoutInflater.from(context)).ticketsNotAssociatedCardBtn

        button.setWrapMode(true)
        // A ViewGroup draws its children in index order, so the last child is drawn over the
        // others. The check is repeated after each wrap mode setter.
        assertTrue(button.getChildAt(button.childCount - 1) is ProgressBar)

        button.setWrapModeMinimum(true)
        assertTrue(button.getChildAt(button.childCount - 1) is ProgressBar)
    }
}
