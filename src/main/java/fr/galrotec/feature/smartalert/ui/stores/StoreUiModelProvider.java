/*
 * Supplies three sample store models to Compose previews through the PreviewParameterProvider
 * contract, so a preview bound to this provider is drawn once per sample. The samples change one
 * thing at a time: a short name with a full address, long name and street texts to test wrapping,
 * and a null address for the absent-address case.
 */
package fr.galrotec.feature.smartalert.ui.stores;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.domain.smartalert.models.Address;
import fr.galrotec.feature.smartalert.viewmodel.StoreUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StoreUiModelProvider implements PreviewParameterProvider<StoreUiModel> {
    public static final int $stable = 8;

    /**
     * Built once per provider instance. All three entries share the same id, brand, image and
     * postal data, so anything keyed by id sees them as duplicates.
     */
    @NotNull
    private final Sequence<StoreUiModel> values = SequencesKt.sequenceOf(
            new StoreUiModel(
                    "store_id",
                    "Relay",
                    "Relay Gare RER Fontenay-Sous-Bois",
                    "https://source.unsplash.com/pGM4sjt_BdQ",
                    new Address(
                            "53",
                            "Place des Tilleuls, Fontenay-sous-Bois",
                            "94120"
                    )
            ),
            new StoreUiModel(
                    "store_id",
                    "Relay",
                    "Relay Gare RER Fontenay-Sous-Bois avec un nom tr\u00e8s tr\u00e8s long",
                    "https://source.unsplash.com/pGM4sjt_BdQ",
                    new Address(
                            "53",
                            "Place des Tilleuls, Fontenay-sous-Bois avec un nom tr\u00e8s tr\u00e8s long",
                            "94120"
                    )
            ),
            new StoreUiModel(
                    "store_id",
                    "Relay",
                    "Relay Gare RER Fontenay-Sous-Bois avec un nom tr\u00e8s tr\u00e8s long",
                    "https://source.unsplash.com/pGM4sjt_BdQ",
                    null
            )
    );

    @Override
    public int getCount() {
        // The interface default counts the values sequence, which gives 3 here.
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int index) {
        // Left to the interface default rather than giving each sample its own label.
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @Override
    @NotNull
    public Sequence<StoreUiModel> getValues() {
        return values;
    }
}
