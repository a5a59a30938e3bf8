package fr.galrotec.designcompose.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.R;
import fr.galrotec.designcompose.theme.VelibColor;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Preview data with three docking station icons: mechanical bike, electric bike and parking, each
 * with its own color and drawable.
 */
@StabilityInferred(parameters = 0)
public final class DockingStationUiModelProvider implements PreviewParameterProvider<DockingStationIconUiModel> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<DockingStationIconUiModel> values = SequencesKt.sequenceOf(
        new DockingStationIconUiModel("3", VelibColor.INSTANCE.getMechanical_0d7_KjU(), R.drawable.design_ic_bike, null),
        new DockingStationIconUiModel("4", VelibColor.INSTANCE.getElectrical_0d7_KjU(), R.drawable.design_ic_ebike, null),
        new DockingStationIconUiModel("11", VelibColor.INSTANCE.getParking_0d7_KjU(), R.drawable.ic_parking, null)
    );

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // Defers to the interface default, which counts the values sequence.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<DockingStationIconUiModel> getValues() {
        return this.values;
    }
}
