/*
 * Keeps the KeyModule map key as a class-name string, so the key set can refer to the view model
 * without loading its class.
 */
package fr.galrotec.feature.transit.zone.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Generated class to help get strings from the @LazyClassKey annotations.
 */
@DaggerGenerated
@IdentifierNameString
public final class TransitZoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field's declared type ties this holder to the view model class named below.
   */
  @KeepFieldType
  static TransitZoneViewModel viewModelType;

  /**
   * Must match the view model's fully qualified class name and the BindsModule key string.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.zone.viewmodel.TransitZoneViewModel";
}
