/*
 * Supplies the lazy map key for KeyModule's key-set entry as InterstitialAdViewModel's fully
 * qualified name, the same string BindsModule's key uses.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class InterstitialAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.main.viewmodel.InterstitialAdViewModel";

  @KeepFieldType
  static InterstitialAdViewModel interstitialAdViewModel;
}
