/*
 * Stores the lazy key name for the key set entry, with a typed field that keeps
 * MaasHistoryViewModel referenced. The string must equal the class's fully qualified name.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MaasHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MaasHistoryViewModel keptViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.history.viewmodel.MaasHistoryViewModel";
}
