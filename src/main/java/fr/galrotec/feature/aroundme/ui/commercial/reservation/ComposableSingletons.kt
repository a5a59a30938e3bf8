/*
 * Builds a sample reservation section and renders it through AroundMeBusinessReservationContent
 * with an action callback that does nothing, as ready-made content for previews or tests.
 */
package fr.galrotec.feature.aroundme.ui.commercial.reservation

import androidx.compose.runtime.Composable
import fr.galrotec.feature.aroundme.model.ActionUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

/**
 * Sample reservation section content with a no-op action callback
 */
internal val reservationSectionSampleContent = @Composable {
    // Four actions that alternate between two labels, all pointing to the same link, so the sample
    // can show several buttons.
    val section = AroundMeCommercialCardUiModel.ReservationSection(
        logoUrl = "",
        actions = listOf(
            ActionUiModel("Réserver une table", "https://www.restaurant.example/"),
            ActionUiModel("Découvrir les offres", "https://www.restaurant.example/"),
            ActionUiModel("Réserver une table", "https://www.restaurant.example/"),
            ActionUiModel("Découvrir les offres", "https://www.restaurant.example/")
        )
    )
    AroundMeBusinessReservationContent(section, { })
}
