/*
 * Keeps the view model's fully qualified class name as the lazy class key string. The typed static
 * field and annotations keep the string and class in step under code shrinking.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MicromobilityUnlockViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MicromobilityUnlockViewModel keepViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityUnlockViewModel";
}
