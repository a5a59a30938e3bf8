/*
 * Provides the StringPreference that stores the last selected line ids, built from
 * SharedPreferences. get resolves the SharedPreferences provider and passes the result to the
 * static provide method, which delegates to the module object's own provider method.
 */
package fr.galrotec.data.lines;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.data.lines.LinesDataModule.Modules.LastSelectedLineIds")
@DaggerGenerated
public final class LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideLastSelectedLineIdsSharedPreference(sharedPreferencesProvider.get());
  }

  public static LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory(sharedPreferencesProvider);
  }

  public static StringPreference provideLastSelectedLineIdsSharedPreference(
      SharedPreferences sharedPreferences) {
    // Delegates to the module's single INSTANCE; a null result throws NullPointerException here
    // instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(LinesDataModule.Modules.INSTANCE.provideLastSelectedLineIdsSharedPreference(sharedPreferences));
  }
}
