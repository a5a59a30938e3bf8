package fr.galrotec.feature.menu.bonjour.audience.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AudienceMeasurementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  @KeepFieldType
  static AudienceMeasurementViewModel _unused;

  /**
   * Must equal the view model's fully qualified class name, because the lazy class key is matched
   * by this string.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.menu.bonjour.audience.vm.AudienceMeasurementViewModel";
}
