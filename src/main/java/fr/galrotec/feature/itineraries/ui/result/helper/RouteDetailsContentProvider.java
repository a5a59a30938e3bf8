/*
 * Supplies seven RouteDetailsUiModel values for previews. They cover a price with a distance, a
 * price alone and a distance alone, each once with the flag true and once with it false, plus one
 * entry with both strings null and the flag false. getValues returns the eagerly built sequence,
 * and count and display names use the interface defaults.
 */
package fr.galrotec.feature.itineraries.ui.result.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.RouteDetailsUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RouteDetailsContentProvider implements PreviewParameterProvider<RouteDetailsUiModel> {
    public static final int $stable = 8;
    /**
     * The order is the three true cases, then the same three with false, then the all-null case,
     * so preview indexes 0 to 6 follow that order.
     */
    @NotNull
    private final Sequence<RouteDetailsUiModel> details = SequencesKt.sequenceOf(new RouteDetailsUiModel("~5,58 €", "3,8 km", true), new RouteDetailsUiModel("2,50 €", null, true), new RouteDetailsUiModel(null, "3,9 km", true), new RouteDetailsUiModel("~5,58 €", "3,8 km", false), new RouteDetailsUiModel("2,50 €", null, false), new RouteDetailsUiModel(null, "3,9 km", false), new RouteDetailsUiModel(null, null, false));

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<RouteDetailsUiModel> getValues() {
        return this.details;
    }
}
