/*
 * Stores NlpUserInfoWebViewViewModel's fully qualified name as the string form of BindsModule's
 * lazy class key, with a typed field that keeps the class referenced.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpUserInfoWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpUserInfoWebViewViewModel";

  @KeepFieldType
  static NlpUserInfoWebViewViewModel keptViewModel;
}
