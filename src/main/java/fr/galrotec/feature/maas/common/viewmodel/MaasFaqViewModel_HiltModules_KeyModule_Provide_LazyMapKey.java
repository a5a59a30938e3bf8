package fr.galrotec.feature.maas.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * A generated key that can be used as a {@link dagger.multibindings.LazyClassKey}.
 */
@DaggerGenerated
@IdentifierNameString
public final class MaasFaqViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MaasFaqViewModel viewModelType;

  /**
   * Same class name as the binds key, so the key set entry and the binding point at one view
   * model.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel";
}
