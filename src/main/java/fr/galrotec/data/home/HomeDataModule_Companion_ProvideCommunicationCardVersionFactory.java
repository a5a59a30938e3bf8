/*
 * Provides the LongPreference qualified as CommunicationCardVersion by passing SharedPreferences
 * to HomeDataModule.Companion.provideCommunicationCardVersion. get resolves the SharedPreferences
 * provider and delegates to the static method, which can also be called directly without a
 * factory. The annotations record a singleton scope for this binding.
 */
package fr.galrotec.data.home;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.data.home.HomeDataModule.CommunicationCardVersion")
@DaggerGenerated
public final class HomeDataModule_Companion_ProvideCommunicationCardVersionFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private HomeDataModule_Companion_ProvideCommunicationCardVersionFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LongPreference get() {
    return provideCommunicationCardVersion(sharedPreferencesProvider.get());
  }

  public static HomeDataModule_Companion_ProvideCommunicationCardVersionFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomeDataModule_Companion_ProvideCommunicationCardVersionFactory(sharedPreferencesProvider);
  }

  public static LongPreference provideCommunicationCardVersion(SharedPreferences sharedPreferences) {
    // A null from the module method fails here with a NullPointerException instead of reaching
    // injection sites, because the binding is treated as non-null.
    return Preconditions.checkNotNullFromProvides(HomeDataModule.Companion.provideCommunicationCardVersion(sharedPreferences));
  }
}
