/*
 * Binds the second of two next departures in a NextStopsAdapter under a themed context and checks
 * that the card's background tint equals the theme's colorForeground. The ContextThemeWrapper
 * gives both the inflated views and getThemeColorCompat the same theme, so the attribute resolves
 * to the same colour on both sides.
 */
package fr.galrotec.feature.nextstops.ui

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextStopUiModel
import fr.galrotec.feature.nextstops.apix.model.NextTimeUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A stop's next departures: the cards alternate lighter grey and the foreground colour, the
 * rounded last card included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NextStopsAdapterTest {

    /**
     * Theme attributes such as colorForeground resolve only through a themed context, so the
     * application context is wrapped.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Application>(),
        fr.galrotec.library.design.R.style.Theme_Ratp_Blue,
    )

    /**
     * Only the waiting text varies; every other field is null or false, so the tint can depend
     * only on the item's position.
     */
    private fun nextStop(waiting: String) = NextStopUiModel(
        NextTimeUiModel(
            destinationName = "La Défense",
            waitingText = waiting,
            perturbationColor = null,
            replacementLineIcon = null,
            isFirstOrLast = false,
            additionalNote = null,
        ),
        playAnimation = false,
    )

    @Test
    fun theLastOfTwoNextStopsIsTintedWithTheForegroundColour() {
        val adapter = NextStopsAdapter(context) {}
        adapter.submitList(listOf(nextStop("2 min"), nextStop("7 min")))
        // The view type is asked for position 1 so the holder matches the layout used for that
        // item; the FrameLayout only serves as the inflation parent.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(1))

        adapter.onBindViewHolder(holder, 1)

        val card = holder.itemView.findViewById<NextStopView>(R.id.next_stop_view)
        // defaultColor is the tint used when no state-specific colour applies.
        assertEquals(
            context.getThemeColorCompat(android.R.attr.colorForeground),
            card.backgroundTintList?.defaultColor,
        )
    }
}
