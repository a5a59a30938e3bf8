package fr.galrotec.designcompose.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.library.core.domain.models.BusinessMode;

import kotlin.Pair;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pairs the first sample icon with RER and the second with METRO.
 */
@StabilityInferred(parameters = 0)
public final class LineIconUiModelWithBusinessModeProvider implements PreviewParameterProvider<Pair<? extends BusinessMode, ? extends LineIconUiModel>> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<Pair<BusinessMode, LineIconUiModel>> values = SequencesKt.sequenceOf(new Pair[]{new Pair(BusinessMode.RER, PreviewHelperKt.getLineIconUiModel().get(0)), new Pair(BusinessMode.METRO, PreviewHelperKt.getLineIconUiModel().get(1))});

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<Pair<BusinessMode, LineIconUiModel>> getValues() {
        return this.values;
    }
}
