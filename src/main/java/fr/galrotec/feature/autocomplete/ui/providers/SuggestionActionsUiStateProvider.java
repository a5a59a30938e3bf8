/*
 * Feeds Compose previews two sample lists of suggestion actions: historyActions and
 * deleteBookmarkActions, both taken from PoiSuggestionUiModelProviderKt. The sequence is built
 * once in the constructor, and getValues returns that same sequence. The count and display names
 * fall back to the interface defaults, which work from that sequence.
 */
package fr.galrotec.feature.autocomplete.ui.providers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.autocomplete.model.PoiSuggestionActionUiModel;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class SuggestionActionsUiStateProvider implements PreviewParameterProvider<List<PoiSuggestionActionUiModel>> {
   public static final int $stable = 8;
   @NotNull
   private final Sequence<List<PoiSuggestionActionUiModel>> values;

   @Override
   @NotNull
   public Sequence<List<PoiSuggestionActionUiModel>> getValues() {
      return this.values;
   }

   @Override
   public int getCount() {
      return PreviewParameterProvider.super.getCount();
   }

   @Override
   @Nullable
   public String getDisplayName(int index) {
      return PreviewParameterProvider.super.getDisplayName(index);
   }

   public SuggestionActionsUiStateProvider() {
      // The order sets the preview index: index 0 renders the history actions list and index 1 the
      // bookmark deletion list.
      this.values = SequencesKt.sequenceOf(new List[]{PoiSuggestionUiModelProviderKt.historyActions, PoiSuggestionUiModelProviderKt.deleteBookmarkActions});
   }
}
