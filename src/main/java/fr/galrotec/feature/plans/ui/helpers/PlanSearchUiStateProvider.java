/*
 * Supplies Compose previews with a fixed set of plan-search UI states. Each call to getValues
 * builds a new sequence containing the Loading, Error and Empty singletons, a Success with no
 * lines, and two Success states with the same two metro lines, one flagged true and one false. The
 * count and display names come from the interface defaults, so adding a state to the sequence
 * changes the preview count with no other edit.
 */
package fr.galrotec.feature.plans.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.designcompose.model.LineSelectionUiModel;
import fr.galrotec.feature.plans.model.PlanSearchUiState;
import fr.galrotec.library.core.domain.models.BusinessMode;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 1
)
public final class PlanSearchUiStateProvider implements PreviewParameterProvider<PlanSearchUiState> {
    public static final int $stable = 0;
    
    public PlanSearchUiStateProvider() {
        super();
    }
    
    /**
     * The interface default counts the values sequence. That calls getValues, which builds every
     * state again, and here gives six.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }
    
    /**
     * Defers to the interface default for the name shown next to each preview index.
     */
    @Override
    @Nullable
    public String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }
    
    @Override
    @NotNull
    public Sequence<PlanSearchUiState> getValues() {
        List<LineSelectionUiModel> emptyLines = CollectionsKt.emptyList();
        // Kept separate from the Empty singleton so previews also show a Success whose line list
        // is empty.
        PlanSearchUiState.Success emptySuccess = new PlanSearchUiState.Success(emptyLines, false);
        BusinessMode mode = BusinessMode.METRO;

        // Both icons share every argument except the label and the asset path.
        LineIconUiModel firstIcon = new LineIconUiModel("10", "file:///android_asset/icons/LIG_IDFM_C01380.svg",
                "fake_icon_url", -16777216, -1, "Content Description", false);
        List<String> firstDirections = CollectionsKt.listOf("Direction 1", "Direction 2");
        // Each line id matches its icon label, here "lineId:10" with "10", and both lines list the
        // same two directions.
        LineSelectionUiModel firstLine = new LineSelectionUiModel("lineId:10", mode, firstIcon, firstDirections, false);
        LineIconUiModel secondIcon = new LineIconUiModel("11", "file:///android_asset/icons/LIG_IDFM_C01381.svg",
                "fake_icon_url", -16777216, -1, "Content Description", false);
        List<String> secondDirections = CollectionsKt.listOf("Direction 1", "Direction 2");
        LineSelectionUiModel secondLine = new LineSelectionUiModel("lineId:11", mode, secondIcon, secondDirections, false);
        List<LineSelectionUiModel> lines = CollectionsKt.listOf(firstLine, secondLine);
        PlanSearchUiState.Success successWithFlag = new PlanSearchUiState.Success(lines, true);

        // Rebuilds equal lines as new objects instead of reusing lines, so the last Success shares
        // no instances with the one before it.
        LineIconUiModel otherFirstIcon = new LineIconUiModel("10", "file:///android_asset/icons/LIG_IDFM_C01380.svg",
                "fake_icon_url", -16777216, -1, "Content Description", false);
        List<String> otherFirstDirections = CollectionsKt.listOf("Direction 1", "Direction 2");
        LineSelectionUiModel otherFirstLine = new LineSelectionUiModel("lineId:10", mode, otherFirstIcon,
                otherFirstDirections, false);
        LineIconUiModel otherSecondIcon = new LineIconUiModel("11", "file:///android_asset/icons/LIG_IDFM_C01381.svg",
                "fake_icon_url", -16777216, -1, "Content Description", false);
        List<String> otherSecondDirections = CollectionsKt.listOf("Direction 1", "Direction 2");
        LineSelectionUiModel otherSecondLine = new LineSelectionUiModel("lineId:11", mode, otherSecondIcon,
                otherSecondDirections, false);
        List<LineSelectionUiModel> otherLines = CollectionsKt.listOf(otherFirstLine, otherSecondLine);
        PlanSearchUiState.Success successWithoutFlag = new PlanSearchUiState.Success(otherLines, false);

        // This order sets the preview index: 0 Loading, 1 Error, 2 Empty, 3 empty Success, 4
        // Success flagged true, 5 Success flagged false.
        return SequencesKt.sequenceOf(PlanSearchUiState.Loading.INSTANCE, PlanSearchUiState.Error.INSTANCE,
                PlanSearchUiState.Empty.INSTANCE, emptySuccess, successWithFlag, successWithoutFlag);
    }
}
