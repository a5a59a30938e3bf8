/*
 * Holds the same class-name string as the binds key, for the KeyModule entry. If the two strings
 * differed, the key set and the view model map would name different classes.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityProviderChoiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MicromobilityProviderChoiceViewModel keepViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityProviderChoiceViewModel";
}
