/*
 * Holds the fully qualified class name that serves as the lazy map key for BindsModule's entry,
 * plus a typed field that keeps the view-model class referenced.
 */
package fr.galrotec.library.camera.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class CameraPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.library.camera.viewmodel.CameraPermissionViewModel";

  @KeepFieldType
  static CameraPermissionViewModel keptViewModel;
}
