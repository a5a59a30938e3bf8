/*
 * Holds the same class-key name as the Binds entry, here for the KeyModule key-set entry, so both
 * entries use one key.
 */
package fr.galrotec.feature.consent.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ConsentViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.consent.viewmodel.ConsentViewModel";
}
