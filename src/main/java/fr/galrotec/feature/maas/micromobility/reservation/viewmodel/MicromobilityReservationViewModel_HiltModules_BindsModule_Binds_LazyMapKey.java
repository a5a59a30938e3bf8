/*
 * Holds the view model's fully qualified class name as the lazy class key string for the
 * BindsModule map entry. The annotated static field refers to the view model type, which keeps
 * that class tied to the string.
 */
package fr.galrotec.feature.maas.micromobility.reservation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MicromobilityReservationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MicromobilityReservationViewModel viewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.reservation.viewmodel.MicromobilityReservationViewModel";
}
