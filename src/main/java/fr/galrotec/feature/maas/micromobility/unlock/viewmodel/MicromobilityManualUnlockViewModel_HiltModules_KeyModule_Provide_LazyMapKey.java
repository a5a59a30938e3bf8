/*
 * Holds the same class-name string as the binds key, here for the KeyModule entry. Both strings
 * must match so the key set and the view model map name the same class.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityManualUnlockViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MicromobilityManualUnlockViewModel keepViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityManualUnlockViewModel";
}
