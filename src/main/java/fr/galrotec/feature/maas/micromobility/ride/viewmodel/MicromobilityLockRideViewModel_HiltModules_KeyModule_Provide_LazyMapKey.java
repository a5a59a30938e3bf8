/*
 * Holds the view model's fully qualified name as the string key for the KeyModule map entry. It
 * must match the BindsModule key string, or the key set and the bindings disagree.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityLockRideViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.ride.viewmodel.MicromobilityLockRideViewModel";

  @KeepFieldType
  static MicromobilityLockRideViewModel viewModelType;
}
