/*
 * Feeds eight sample PoiSuggestionUiModel values to Compose previews in a fixed order: three
 * current-location variants, then transit, events, bookmark, plain and history suggestions. The
 * sequence is built once per provider from the static samples in PoiSuggestionUiModelProviderKt.
 * Reading the first of those samples initializes that class, so every field is set before the
 * array is filled.
 */
package fr.galrotec.feature.autocomplete.ui.providers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class PoiSuggestionUiModelProvider implements PreviewParameterProvider<PoiSuggestionUiModel> {
   public static final int $stable = 8;
   @NotNull
   private final Sequence<PoiSuggestionUiModel> values;

   public PoiSuggestionUiModelProvider() {
      this.values = SequencesKt.sequenceOf(new PoiSuggestionUiModel[]{PoiSuggestionUiModelProviderKt.currentLocationSuggestion, PoiSuggestionUiModelProviderKt.currentLocationActive, PoiSuggestionUiModelProviderKt.currentLocationFocused, PoiSuggestionUiModelProviderKt.tcSuggestion, PoiSuggestionUiModelProviderKt.poiEventsSuggestion, PoiSuggestionUiModelProviderKt.poiBookmarkSuggestion, PoiSuggestionUiModelProviderKt.poiSuggestion, PoiSuggestionUiModelProviderKt.historySuggestion});
   }

   @Override
   public int getCount() {
      // Delegates to the interface default, which counts the eight entries of values.
      return PreviewParameterProvider.super.getCount();
   }

   @Override
   @Nullable
   public String getDisplayName(int index) {
      return PreviewParameterProvider.super.getDisplayName(index);
   }

   @Override
   @NotNull
   public Sequence<PoiSuggestionUiModel> getValues() {
      return this.values;
   }
}
