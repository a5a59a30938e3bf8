/*
 * Compose preview source for the filter bar. Tooling renders one preview per list: the default
 * options first, then the active ones, both shared from PreviewProvidersKt.
 */
package fr.galrotec.feature.itineraries.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public final class FilterOptionUiModelProvider implements PreviewParameterProvider<List<RouteSearchOptionsUiModel>> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<List<RouteSearchOptionsUiModel>> optionLists;

    @NotNull
    public Sequence<List<RouteSearchOptionsUiModel>> getValues() {
        return this.optionLists;
    }

    public FilterOptionUiModelProvider() {
        // The order here sets the preview order. Both lists are the same static instances, so they
        // are never copied per preview.
        this.optionLists = SequencesKt.sequenceOf(new List[]{PreviewProvidersKt.defaultSearchOptions, PreviewProvidersKt.activeSearchOptions});
    }
}
