/*
 * Supplies the LongPreference qualified as LastCrisisTimestamp by passing a SharedPreferences
 * instance to HomeCrisisModule's provider method. The singleton scope metadata tells the owning
 * component to reuse one result. get itself calls the module on every invocation.
 */
package fr.galrotec.app.android.homelegacy.crisis;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.app.android.homelegacy.crisis.HomeCrisisModule.LastCrisisTimestamp")
@DaggerGenerated
public final class HomeCrisisModule_ProvideLastCrisisTimestampFactory implements Factory<LongPreference> {
  /**
   * SharedPreferences is fetched only when get runs, not when the factory is constructed.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private HomeCrisisModule_ProvideLastCrisisTimestampFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LongPreference get() {
    return provideLastCrisisTimestamp(sharedPreferencesProvider.get());
  }

  public static HomeCrisisModule_ProvideLastCrisisTimestampFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomeCrisisModule_ProvideLastCrisisTimestampFactory(sharedPreferencesProvider);
  }

  public static LongPreference provideLastCrisisTimestamp(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if the module returns null, so a missing preference fails
    // here instead of later where it is used.
    return Preconditions.checkNotNullFromProvides(HomeCrisisModule.INSTANCE.provideLastCrisisTimestamp(sharedPreferences));
  }
}
