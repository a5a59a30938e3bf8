/*
 * Holds the view model's fully qualified class name as the string key for the lazy class-key map
 * entry made by BindsModule.binds, and keeps a field of the view model type so the string and the
 * class stay tied together.
 */
package fr.galrotec.feature.maas.micromobility.information.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityInformationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.information.viewmodel.MicromobilityInformationViewModel";

  @KeepFieldType
  static MicromobilityInformationViewModel viewModel;
}
