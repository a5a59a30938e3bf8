/*
 * Holds the lazy class key name for the key set entry, plus a typed field that keeps
 * MaasHistoryDetailViewModel referenced. The string must match the class's fully qualified name.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MaasHistoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MaasHistoryDetailViewModel keptViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.history.viewmodel.MaasHistoryDetailViewModel";
}
