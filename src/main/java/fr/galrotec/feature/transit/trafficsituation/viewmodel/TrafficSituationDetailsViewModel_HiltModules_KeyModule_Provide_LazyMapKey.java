package fr.galrotec.feature.transit.trafficsituation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TrafficSituationDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model class from being removed by the shrinker.
  @KeepFieldType
  static TrafficSituationDetailsViewModel viewModel;

  /**
   * Must equal the view model's fully qualified class name. Moving or renaming the class without
   * updating this string breaks the key lookup.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.trafficsituation.viewmodel.TrafficSituationDetailsViewModel";
}
