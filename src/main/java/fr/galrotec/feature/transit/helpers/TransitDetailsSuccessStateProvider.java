/*
 * Supplies previews that take only a Success details state, so they need not handle Loading or
 * Error. The single item holds the same field values as the Success item in
 * TransitDetailsStateProvider but is a separate object, so editing one provider leaves the other
 * unchanged.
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
public final class TransitDetailsSuccessStateProvider implements PreviewParameterProvider<TransitDetailsUiState.Success> {

    public static final int $stable = 8;

    /**
     * A single-item sequence, so the preview renders exactly one case. The eighth and ninth
     * parameters get their defaults, null, as in TransitDetailsStateProvider.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<TransitDetailsUiState.Success> successStates = SequencesKt.sequenceOf(new TransitDetailsUiState.Success(new Labels("Gare de Lyon", "Content Description"), BusinessMode.METRO, new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", -16777216, -1, "Content Description", false), new Labels("La Défense", "Content Description"), true, NextStopsViewUiModel.Loading.INSTANCE, TransitTimeOption.ImmediateDeparture.INSTANCE, null, null));

    public TransitDetailsSuccessStateProvider() {
        super();
    }

    @java.lang.Override()
    public int getCount() {
        // The interface default counts successStates, giving 1.
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<TransitDetailsUiState.Success> getValues() {
        // Returns the stored sequence, typed to Success so a preview function can declare its
        // parameter as that subtype rather than the whole TransitDetailsUiState.
        return this.successStates;
    }
}
