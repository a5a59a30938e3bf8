/*
 * Feeds a Compose preview with a single parameter: the full list of RouteTimeOptionsDeferredTimes
 * entries, wrapped in a one-element sequence built once in the constructor. The count and display
 * name come from the interface defaults.
 */
package fr.galrotec.feature.itineraries.ui.options.time.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.RouteTimeOptionsDeferredTimes;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
/**
 * The list of [RouteTimeOptionsDeferredTimes] values.
 */
public final class RouteTimeOptionsDeferredTimesProvider implements PreviewParameterProvider<List<? extends RouteTimeOptionsDeferredTimes>> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<List<? extends RouteTimeOptionsDeferredTimes>> deferredTimesValues;

    public RouteTimeOptionsDeferredTimesProvider() {
        // sequenceOf receives the whole list as one element, not each entry on its own. The
        // preview therefore renders once with every entry together, and the default getCount
        // yields 1.
        Sequence<List<? extends RouteTimeOptionsDeferredTimes>> sequenceOf = SequencesKt.sequenceOf(RouteTimeOptionsDeferredTimes.getEntries());
        this.deferredTimesValues = sequenceOf;
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @NotNull
    public Sequence<List<? extends RouteTimeOptionsDeferredTimes>> getValues() {
        return this.deferredTimesValues;
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }
}
