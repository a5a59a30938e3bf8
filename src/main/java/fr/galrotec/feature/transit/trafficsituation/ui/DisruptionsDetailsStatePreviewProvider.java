/*
 * Supplies a single full screen state to Compose previews. The state holds a title resource, a
 * back label resource and the four sample items from the item preview provider. The items come
 * from a new provider instance, and its sequence is copied into a list once, when this provider is
 * constructed. As a result, the state holds its items eagerly, in the same order as the item
 * provider.
 */
package fr.galrotec.feature.transit.trafficsituation.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.trafficsituation.components.DisruptionsDetailsItemPreviewProvider;
import fr.galrotec.feature.transit.trafficsituation.viewmodel.DisruptionsDetailsUiState;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class DisruptionsDetailsStatePreviewProvider implements PreviewParameterProvider<DisruptionsDetailsUiState> {

    /**
     * The back label is the same resource as the Roadmap entry's label in TrafficSituationSource,
     * so this preview shows the screen as if it were reached from that source.
     */
    @NotNull
    private final Sequence<DisruptionsDetailsUiState> states = SequencesKt.sequenceOf(
            new DisruptionsDetailsUiState(
                    R.string.disruptions_label,
                    R.string.disruptions_back_roadmap_label,
                    SequencesKt.toList(
                            new DisruptionsDetailsItemPreviewProvider().getValues()
                    )
            )
    );

    /**
     * Interface default: counts getValues, which here yields one state.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @Override
    @NotNull
    public Sequence<DisruptionsDetailsUiState> getValues() {
        return this.states;
    }
}
