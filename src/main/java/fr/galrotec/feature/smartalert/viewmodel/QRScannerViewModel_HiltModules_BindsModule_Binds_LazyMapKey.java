/*
 * Holds QRScannerViewModel's class name as the string map key for BindsModule's binding, plus a
 * field whose type keeps that class referenced.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class QRScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.QRScannerViewModel";

  @KeepFieldType
  static QRScannerViewModel viewModelClass;
}
