package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name used as the lazy class key of the view model binding.
 */
@DaggerGenerated
@IdentifierNameString
public final class CreationLineSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the class's full name, because the lazy key resolves the class from this string.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.traffic.viewmodel.CreationLineSelectionViewModel";

  @KeepFieldType
  static CreationLineSelectionViewModel viewModelClass;
}
