/*
 * Feeds previews of single transit rows from the shared sequence in TransitPreviewHelperKt,
 * holding no state of its own.
 */
package fr.galrotec.feature.transit.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.transit.model.TransitUiModel;

@StabilityInferred(parameters = 1)
public final class TransitItemProvider implements PreviewParameterProvider<TransitUiModel> {

    public static final int $stable = 0;

    public TransitItemProvider() {
        super();
    }

    @java.lang.Override()
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<TransitUiModel> getValues() {
        // Fetched on each call rather than stored; getTransits returns one static sequence, so
        // every call sees the same five rows, and the default getCount counts them as 5.
        return TransitPreviewHelperKt.getTransits();
    }
}
