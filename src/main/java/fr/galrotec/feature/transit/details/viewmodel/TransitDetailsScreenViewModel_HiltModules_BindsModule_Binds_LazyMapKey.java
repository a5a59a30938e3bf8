/*
 * Holds the fully qualified view model class name used as the lazy map key for the ViewModel
 * binding. The annotation lets a code shrinker rewrite the string if the class is renamed, and the
 * typed field keeps that class.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TransitDetailsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.details.viewmodel.TransitDetailsScreenViewModel";

  @KeepFieldType
  static TransitDetailsScreenViewModel viewModelType;
}
