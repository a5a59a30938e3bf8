package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name used as the lazy map key, plus a field that keeps the view model type.
 */
@DaggerGenerated
@IdentifierNameString
public final class EndRidePictureReasonsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name. Renaming or moving the class without
   * this string breaks the lazy key lookup.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.EndRidePictureReasonsViewModel";

  /**
   * Only the declared type matters; the annotation keeps that type.
   */
  @KeepFieldType
  static EndRidePictureReasonsViewModel viewModelHolder;
}
