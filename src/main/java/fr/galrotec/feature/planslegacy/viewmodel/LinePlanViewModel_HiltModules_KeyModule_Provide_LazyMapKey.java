/*
 * Holds the KeyModule key-set key for LinePlanViewModel as a class name string, and the static
 * field marked KeepFieldType keeps that type referenced.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LinePlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.planslegacy.viewmodel.LinePlanViewModel";

  @KeepFieldType
  static LinePlanViewModel linePlanViewModel;
}
