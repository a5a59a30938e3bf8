package fr.galrotec.feature.menu.bonjour.audience.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AudienceMeasurementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  @KeepFieldType
  static AudienceMeasurementViewModel _unused;

  /**
   * Has to stay identical to the view model's qualified name, since the key-set entry is matched
   * by this string.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.menu.bonjour.audience.vm.AudienceMeasurementViewModel";
}
