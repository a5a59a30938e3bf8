package fr.galrotec.feature.crash.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * References a @HiltViewModel-annotated class and is used to set the map key for Hilt's
 * ViewModel injection.
 */
@DaggerGenerated
@IdentifierNameString
public final class CrashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * References a @HiltViewModel-annotated class.
   */
  @KeepFieldType
  static CrashViewModel crashViewModelType;

  /**
   * The lazy class key name for the referenced class
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.crash.viewmodel.CrashViewModel";
}
