/*
 * Renders the lazy-list item at a given position by picking the composable for that card's subtype
 * and wiring its click and overflow callbacks to the caller's handlers.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel

internal class CardItemContent(
    private val cards: List<HomeCardUiModel>,
    private val onCardClick: (HomeCardUiModel.CommunicationCardUiModel) -> Unit,
    private val onOverflowClick: (List<HomeCardActionUiModel>) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside cards throws, so the list's item count must equal cards.size.
        when (val card = cards[index]) {
            is HomeCardUiModel.SimpleCardUiModel -> SimpleCard(
                model = card,
                onClick = { if (card.action != null) onCardClick(card) },
                onMenuClick = {
                    card.overflowActions?.let { onOverflowClick(it) }
                },
            )
            is HomeCardUiModel.InfoCardUiModel -> InfoCard(
                model = card,
                onClick = { if (card.action != null) onCardClick(card) },
            )
            is HomeCardUiModel.AdNativeCardUiModel -> AdNativeCard(model = card)
            is HomeCardUiModel.AdBannerCardUiModel -> AdBannerCard(model = card)
        }
    }
}
