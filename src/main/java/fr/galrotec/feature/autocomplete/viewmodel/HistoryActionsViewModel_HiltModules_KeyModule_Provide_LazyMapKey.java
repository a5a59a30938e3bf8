/*
 * Names the same class as the binds-side key, so the key set entry and the bound view model share
 * one key.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HistoryActionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.autocomplete.viewmodel.HistoryActionsViewModel";

  @KeepFieldType
  static HistoryActionsViewModel keptType;
}
