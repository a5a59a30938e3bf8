package fr.galrotec.feature.maas.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * A generated key that can be used as a {@link dagger.multibindings.LazyClassKey}.
 */
@DaggerGenerated
@IdentifierNameString
public final class MaasFaqViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MaasFaqViewModel viewModelType;

  /**
   * Must equal the fully qualified name of the view model; this string is the lazy class key.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel";
}
