/*
 * Gives Compose previews the LineIconUiModel list from PreviewHelperKt.getLineIconUiModel as a
 * sequence. The sequence is built once in the constructor and returned unchanged by getValues.
 */
package fr.galrotec.designcompose.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.Arrays;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LineIconUiModelProvider implements PreviewParameterProvider<LineIconUiModel> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<LineIconUiModel> values;

    public LineIconUiModelProvider() {
        // The list is copied into an array, and Arrays.copyOf then copies it again to fill
        // sequenceOf's varargs. The sequence therefore holds its own array, and later additions to
        // the source list do not reach it.
        LineIconUiModel[] lineIconUiModelArr = PreviewHelperKt.getLineIconUiModel().toArray(new LineIconUiModel[0]);
        this.values = SequencesKt.sequenceOf(Arrays.copyOf(lineIconUiModelArr, lineIconUiModelArr.length));
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // The interface default counts the elements of values. getDisplayName likewise keeps the
        // default label for index i.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<LineIconUiModel> getValues() {
        return this.values;
    }
}
