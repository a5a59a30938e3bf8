/*
 * Supplies Compose previews with the three top-level detail screen states: Loading, Error and one
 * Success. The Success item pairs two labels ("Gare de Lyon" and "La Défense") with the METRO
 * mode, a line icon, a true flag, next stops still loading and the immediate-departure time
 * option. The states are built once per instance and returned unchanged by getValues.
 */
package fr.galrotec.feature.transit.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsUiState;
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption;
import fr.galrotec.feature.transit.model.NextStopsViewUiModel;
import fr.galrotec.library.core.domain.models.BusinessMode;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.sequences.SequencesKt;

@StabilityInferred(parameters = 0)
public final class TransitDetailsStateProvider implements PreviewParameterProvider<TransitDetailsUiState> {

    public static final int $stable = 8;

    /**
     * The last two nulls are the eighth and ninth constructor parameters' declared defaults.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<TransitDetailsUiState> states = SequencesKt.sequenceOf(new TransitDetailsUiState[]{TransitDetailsUiState.Loading.INSTANCE, TransitDetailsUiState.Error.INSTANCE, new TransitDetailsUiState.Success(new Labels("Gare de Lyon", "Content Description"), BusinessMode.METRO, new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", -16777216, -1, "Content Description", false), new Labels("La Défense", "Content Description"), true, NextStopsViewUiModel.Loading.INSTANCE, TransitTimeOption.ImmediateDeparture.INSTANCE, null, null)});

    public TransitDetailsStateProvider() {
        super();
    }

    @java.lang.Override()
    public int getCount() {
        // The interface default counts the sequence, giving 3 here; adding a state to the array
        // raises the count with no change to this method.
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        // No custom names are set: the index, 0 to 2 for Loading, Error and Success, goes straight
        // to the interface default.
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<TransitDetailsUiState> getValues() {
        // Hands out the same sequence on each call; sequenceOf over an array can be walked again,
        // so counting and rendering see the same three objects.
        return this.states;
    }
}
