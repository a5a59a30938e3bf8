/*
 * Names the ViewModel class as a string for the key module's lazy class key, so the key can be
 * built without loading the class.
 */
package fr.galrotec.feature.tickets.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsMenuViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.menu.viewmodel.TicketsMenuViewModel";
}
