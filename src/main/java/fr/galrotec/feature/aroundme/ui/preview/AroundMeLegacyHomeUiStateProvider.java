/*
 * Supplies Compose previews with three states of the older home UI model. The first is a
 * default-constructed state. The second lists every filter with no banner, and the third lists the
 * same filters with an adaptive banner configuration.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.model.AroundMeFilters;
import fr.galrotec.feature.aroundme.ui.model.AroundMeHomeUiState;
import fr.galrotec.feature.aroundme.ui.model.AroundMeHomeUiStateKt;
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel;
import fr.galrotec.library.advertising.domain.model.AdConfig;
import fr.galrotec.library.advertising.domain.model.AdIdentifier;

import java.util.stream.Collectors;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeLegacyHomeUiStateProvider implements PreviewParameterProvider<AroundMeHomeUiState> {
    public static final int $stable = 0;

    /**
     * Delegates to the interface default, which counts the sequence built in getValues.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Nullable
    @Override
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @NotNull
    @Override
    public Sequence<AroundMeHomeUiState> getValues() {
        // Both filled states build their filter list the same way: each AroundMeFilters entry, in
        // declaration order, is mapped through toUiModel into a list. The lists are built
        // separately, so adding an enum entry adds it to both previews. The banner state uses the
        // AROUND_ME identifier, the "home/around_me" string and a true flag.
        return SequencesKt.sequenceOf(
                new AroundMeHomeUiState(),
                // No advertising banner, the filters of every entry
                new AroundMeHomeUiState(
                        null,
                        AroundMeFilters.getEntries().stream()
                                .map(AroundMeHomeUiStateKt::toUiModel)
                                .collect(Collectors.toList())
                ),
                new AroundMeHomeUiState(
                        new AdAdaptiveBannerModel(
                                312,
                                50,
                                new AdConfig(AdIdentifier.AROUND_ME, "home/around_me", true)
                        ),
                        AroundMeFilters.getEntries().stream()
                                .map(AroundMeHomeUiStateKt::toUiModel)
                                .collect(Collectors.toList())
                )
        );
    }
}
