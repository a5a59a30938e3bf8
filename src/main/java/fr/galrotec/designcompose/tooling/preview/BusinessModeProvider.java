/*
 * Supplies Compose previews with every entry of BusinessMode as a parameter value, so one preview
 * renders once per mode.
 */
package fr.galrotec.designcompose.tooling.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.library.core.domain.models.BusinessMode;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BusinessModeProvider implements PreviewParameterProvider<BusinessMode> {
    public static final int $stable = 0;

    @Override
    public int getCount() {
        // The interface default counts the values sequence, so adding a BusinessMode constant adds
        // a preview without touching this method.
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<BusinessMode> getValues() {
        // Entries arrive in declaration order, which fixes each preview's index.
        return CollectionsKt.asSequence(BusinessMode.getEntries());
    }
}
