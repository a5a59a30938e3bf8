/*
 * Keeps the fully qualified class name of MicromobilityProviderChoiceViewModel as the lazy class
 * key string. The typed static field and annotations keep the string and class in step under code
 * shrinking.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityProviderChoiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MicromobilityProviderChoiceViewModel keepViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityProviderChoiceViewModel";
}
