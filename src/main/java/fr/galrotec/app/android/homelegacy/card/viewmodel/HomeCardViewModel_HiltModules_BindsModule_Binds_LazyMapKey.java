/*
 * Holds the lazy class key for BindsModule: the fully qualified name of HomeCardViewModel as a
 * string, plus a field typed as that class for tooling that keeps annotated field types.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HomeCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static HomeCardViewModel viewModelHolder;

  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.card.viewmodel.HomeCardViewModel";
}
