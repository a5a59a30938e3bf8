/*
 * Same key string and typed holder as the binds-side key class, here for the key-set entry, so
 * both map entries name one view model class.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityInstructionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel.MicromobilityInstructionsViewModel";

  @KeepFieldType
  static MicromobilityInstructionsViewModel keyTypeHolder;
}
