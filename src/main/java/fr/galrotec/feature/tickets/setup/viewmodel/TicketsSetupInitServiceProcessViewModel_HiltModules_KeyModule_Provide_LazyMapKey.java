package fr.galrotec.feature.tickets.setup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsSetupInitServiceProcessViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced by the lazy class key.
  @KeepFieldType
  static TicketsSetupInitServiceProcessViewModel keptViewModel;

  /**
   * Must stay identical to the view model's fully qualified class name, which the lazy key lookup
   * uses.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel";
}
