/*
 * Records the class name used as the lazy map key for the binds entry. The typed static field
 * keeps MaasHistoryDetailViewModel referenced, so shrinking does not drop it.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MaasHistoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MaasHistoryDetailViewModel keptViewModel;

  /**
   * Must equal the view model's fully qualified name, or the lazy key lookup will not match.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.history.viewmodel.MaasHistoryDetailViewModel";
}
