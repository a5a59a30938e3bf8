/*
 * Supplies Compose previews with sample bookmark UI states: one loading state and one action menu
 * for each of the ADD and REMOVE bookmark actions. The states are built once per provider instance
 * and handed out unchanged by getValues, while getCount and getDisplayName fall back to the
 * interface defaults.
 */
package fr.galrotec.feature.transit.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.transit.bookmarks.model.TransitBookmarkAction;
import fr.galrotec.feature.transit.bookmarks.viewmodel.TransitBookmarkViewModel.TransitBookmarkUiState;

import kotlin.Unit;
import kotlin.sequences.SequencesKt;

@StabilityInferred(parameters = 0)
public final class TransitBookmarkStateProvider implements PreviewParameterProvider<TransitBookmarkUiState> {

    public static final int $stable = 8;

    /**
     * The array order is the preview order: Loading first, then the ADD menu, then the REMOVE
     * menu. Each menu gets a method reference as its callback, so invoking it in a preview just
     * returns Unit.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<TransitBookmarkUiState> states = SequencesKt.sequenceOf(new TransitBookmarkUiState[]{TransitBookmarkUiState.Loading.INSTANCE, new TransitBookmarkUiState.ActionMenu(TransitBookmarkAction.ADD, TransitBookmarkStateProvider::noOpAddAction), new TransitBookmarkUiState.ActionMenu(TransitBookmarkAction.REMOVE, TransitBookmarkStateProvider::noOpRemoveAction)});

    public TransitBookmarkStateProvider() {
        super();
    }

    // Preview-only action handlers that do nothing.
    private static final Unit noOpAddAction() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpRemoveAction() {
        return Unit.INSTANCE;
    }

    @java.lang.Override()
    public int getCount() {
        // The interface default counts the values sequence, so this yields 3 for the states above.
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<TransitBookmarkUiState> getValues() {
        return this.states;
    }
}
