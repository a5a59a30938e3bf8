/*
 * Stores the fully qualified name of PlansLinesViewModel as the string form of KeyModule's lazy
 * class key. It matches the name used for BindsModule because both entries key the same class.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PlansLinesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.planslegacy.viewmodel.PlansLinesViewModel";

  @KeepFieldType
  static PlansLinesViewModel PlansLinesViewModelType;
}
