/*
 * Holds the view model's class name as the string key for the lazy class-keyed map, with a typed
 * field that keeps a reference to the class itself.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityInstructionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel.MicromobilityInstructionsViewModel";

  @KeepFieldType
  static MicromobilityInstructionsViewModel keyTypeHolder;
}
