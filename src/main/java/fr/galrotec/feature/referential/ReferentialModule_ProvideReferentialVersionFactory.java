/*
 * Supplies the IntPreference qualified as the referential version, which ReferentialModule builds
 * from SharedPreferences and the ReferentialDatabaseHelper. The same qualifier appears on the
 * installer and download task factories, so both receive the preference this binding yields.
 */
package fr.galrotec.feature.referential;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;
import fr.galrotec.library.database.referential.utils.ReferentialDatabaseHelper;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata; with the component caching the result, the installer
 * and the download task share one preference object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.referential.ReferentialModule.ReferentialVersion")
@DaggerGenerated
public final class ReferentialModule_ProvideReferentialVersionFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ReferentialDatabaseHelper> databaseHelperProvider;

  public ReferentialModule_ProvideReferentialVersionFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ReferentialDatabaseHelper> databaseHelperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public IntPreference get() {
    return provideReferentialVersion(sharedPreferencesProvider.get(), databaseHelperProvider.get());
  }

  public static ReferentialModule_ProvideReferentialVersionFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ReferentialDatabaseHelper> databaseHelperProvider) {
    return new ReferentialModule_ProvideReferentialVersionFactory(sharedPreferencesProvider, databaseHelperProvider);
  }

  public static IntPreference provideReferentialVersion(SharedPreferences sharedPreferences,
      ReferentialDatabaseHelper databaseHelper) {
    // A null from the module becomes an exception at provision time rather than a failure later
    // inside a consumer.
    return Preconditions.checkNotNullFromProvides(ReferentialModule.INSTANCE.provideReferentialVersion(sharedPreferences, databaseHelper));
  }
}
