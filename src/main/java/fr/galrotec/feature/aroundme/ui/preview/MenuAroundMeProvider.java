/*
 * Supplies a single preview value for the around-me menu: the shared fixture with four thematics
 * and four brands.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.MenuAroundMeUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class MenuAroundMeProvider implements PreviewParameterProvider<MenuAroundMeUiModel> {

    public static final int $stable = 0;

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
    public Sequence<MenuAroundMeUiModel> getValues() {
        // One value only, so the preview renders once, and it follows any edit to the shared
        // fixture.
        return SequencesKt.sequenceOf(AroundMeHomeUiStateProviderKt.menu);
    }
}
