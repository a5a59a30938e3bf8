package fr.galrotec.feature.home.ui.home

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.feature.home.models.HomeCardUiModel
import kotlin.sequences.Sequence

class HomeCardUiModelsProvider : PreviewParameterProvider<HomeCardUiModel> {
    /**
     * Each value gives one preview, so the copy() entry shows cityscootCard a second time.
     */
    override val values: Sequence<HomeCardUiModel> =
        sequenceOf(
            cityscootCard,
            cityscootCard.copy(),
            firebaseInfoCard
        )
}
