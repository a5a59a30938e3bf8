/*
 * Holds, as a string, the fully qualified view model class name that BindsModule.binds uses as its
 * lazy class key, next to a static field of that type annotated @KeepFieldType.
 */
package fr.galrotec.designcompose.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NetworkAwareRssTopBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * @see NetworkAwareRssTopBarViewModel
   */
  public static String lazyClassKeyName = "fr.galrotec.designcompose.viewmodel.NetworkAwareRssTopBarViewModel";

  /**
   * @see NetworkAwareRssTopBarViewModel
   */
  @KeepFieldType
  static NetworkAwareRssTopBarViewModel viewModelType;
}
