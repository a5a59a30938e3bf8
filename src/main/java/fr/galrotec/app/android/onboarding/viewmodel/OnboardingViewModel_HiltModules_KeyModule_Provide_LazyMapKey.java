package fr.galrotec.app.android.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Holds the view model's class name used as the lazy class map key of the key module.
@DaggerGenerated
@IdentifierNameString
public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed field keeps the view model class referenced, so the class name below still points
   * to a real class.
   */
  @KeepFieldType
  static OnboardingViewModel keepFieldType;

  /**
   * This must equal the view model's fully qualified class name, because the key-set entry is
   * matched by this string.
   */
  public static String lazyClassKeyName = "fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel";
}
