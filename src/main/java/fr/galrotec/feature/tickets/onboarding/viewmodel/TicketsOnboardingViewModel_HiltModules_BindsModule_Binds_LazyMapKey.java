/*
 * Holds the view model's fully qualified class name as the lazy map key for the binds module, and
 * keeps the type referenced through a field marked to be kept.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.onboarding.viewmodel.TicketsOnboardingViewModel";

  @KeepFieldType
  @SuppressWarnings("unused")
  static TicketsOnboardingViewModel keptViewModelType;
}
