/*
 * Supplies Compose previews with four sample search states in a fixed order: a success built from
 * bookmark items with the flag set to true, a success built from history items with the flag
 * false, then the shared empty state and the shared error state.
 */
package fr.galrotec.feature.aroundme.ui.search;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.AroundMeSearchUiState;

import kotlin.collections.CollectionsKt;

/**
 * PreviewParameterProvider for AroundMeSearchUiState.
 * Provides example search states for Compose previews.
 */
@StabilityInferred(parameters = 0)
public final class AroundMeSearchUiStateProvider extends CollectionPreviewParameterProvider<AroundMeSearchUiState> {
  /**
   * Takes the parent's stability flag as is, because this subclass adds no fields beyond the list
   * handed to its parent.
   */
  public static final int $stable = CollectionPreviewParameterProvider.$stable;

  public AroundMeSearchUiStateProvider() {
    super(CollectionsKt.listOf(new AroundMeSearchUiState[]{
        new AroundMeSearchUiState.Success(true, AroundMeSearchScreenKt.getBookmarkSearchItems()),
        new AroundMeSearchUiState.Success(false, AroundMeSearchScreenKt.getHistorySearchItems()),
        AroundMeSearchUiState.Empty.INSTANCE,
        AroundMeSearchUiState.Error.INSTANCE}));
  }
}
