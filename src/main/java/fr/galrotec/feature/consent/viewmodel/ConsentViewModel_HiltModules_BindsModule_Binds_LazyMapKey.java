/*
 * Names the ConsentViewModel class as a string map key for the Binds entry; the typed field keeps
 * that class referenced.
 */
package fr.galrotec.feature.consent.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ConsentViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.consent.viewmodel.ConsentViewModel";
}
