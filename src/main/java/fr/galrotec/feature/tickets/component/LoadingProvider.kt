/*
 * Feeds Compose previews two fixed loading states, and a preview is drawn once for each value in
 * the sequence.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.feature.tickets.R

/**
 * Loading states for the loading screen's previews: a plain spinner, then the card-reading
 * animation.
 */
class LoadingProvider : PreviewParameterProvider<LoadingUiState> {
    /**
     * The first state sets no lottie and keeps LoadingUiState's default for it; only the second
     * names an animation.
     */
    override val values: Sequence<LoadingUiState> = sequenceOf(
        LoadingUiState(
            title = R.string.tickets_write_card_in_progress,
            description = R.string.tickets_write_card_in_progress_description,
        ),
        LoadingUiState(
            title = R.string.tickets_read_card_title,
            description = R.string.tickets_read_card_description,
            lottie = R.raw.lottie_tickets_read_pass,
        ),
    )
}
