/*
 * Keeps the lazy class key name for the binds entry, with a typed field so MaasHistoryViewModel
 * stays referenced. The string must match the class name.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MaasHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MaasHistoryViewModel keptViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.history.viewmodel.MaasHistoryViewModel";
}
