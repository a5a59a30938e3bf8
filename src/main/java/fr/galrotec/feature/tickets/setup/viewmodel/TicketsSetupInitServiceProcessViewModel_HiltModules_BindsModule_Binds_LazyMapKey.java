package fr.galrotec.feature.tickets.setup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsSetupInitServiceProcessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced by the lazy class key.
  @KeepFieldType
  static TicketsSetupInitServiceProcessViewModel keptViewModel;

  /**
   * Must equal the view model's fully qualified class name, because the lazy class key map is
   * looked up by this string.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel";
}
