/*
 * Holds one composable lambda that stacks three month selectors vertically in a Column. Each
 * selector has the same fixed label and no-op click handlers. The three calls differ only in which
 * side receives a button model, so together they cover the layouts of
 * NlpUsageTrackingMonthSelector.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import fr.galrotec.feature.tickets.R

/**
 * Shared composable content showing the month selector with only a forward button,
 * only a backward button, and both buttons.
 */
internal object ComposableSingletonsTicketsNlpManagementUsageTrackingComponent {
    internal val monthSelectors: @Composable () -> Unit = {
        Column {
            // The start side is passed null and the end side gets the right-arrow drawable; the
            // empty lambda means tapping the button does nothing.
            NlpUsageTrackingMonthSelector(
                label = "Mai 2026",
                startButton = null,
                endButton =
                    NlpUsageTrackingMonthSelectorButtonUiModel(
                        R.drawable.design_ic_arrow_right,
                        {},
                    ),
            )
            // This call mirrors the first one: the left arrow sits on the start side and the end
            // side is null.
            NlpUsageTrackingMonthSelector(
                label = "Mai 2026",
                startButton =
                    NlpUsageTrackingMonthSelectorButtonUiModel(
                        R.drawable.design_ic_arrow_left,
                        {},
                    ),
                endButton = null,
            )
            // Both sides are set here, with the left arrow at the start and the right arrow at the
            // end.
            NlpUsageTrackingMonthSelector(
                label = "Mai 2026",
                startButton =
                    NlpUsageTrackingMonthSelectorButtonUiModel(
                        R.drawable.design_ic_arrow_left,
                        {},
                    ),
                endButton =
                    NlpUsageTrackingMonthSelectorButtonUiModel(
                        R.drawable.design_ic_arrow_right,
                        {},
                    ),
            )
        }
    }
}
