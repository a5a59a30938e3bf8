/*
 * Supplies the long preference qualified by LastCrashTimestamp to Dagger, built from a
 * SharedPreferences taken from the provider passed to create. Each get pulls the current
 * SharedPreferences from that provider and hands it to CrashModule.INSTANCE, so the factory itself
 * keeps no built preference between calls.
 */
package fr.galrotec.feature.crash;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.crash.prefs.LastCrashTimestamp")
@DaggerGenerated
public final class CrashModule_ProvideLastCrashTimestampFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private CrashModule_ProvideLastCrashTimestampFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return provideLastCrashTimestamp(preferencesProvider.get());
  }

  public static CrashModule_ProvideLastCrashTimestampFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new CrashModule_ProvideLastCrashTimestampFactory(preferencesProvider);
  }

  public static LongPreference provideLastCrashTimestamp(SharedPreferences preferences) {
    // The module's result goes through checkNotNullFromProvides, so a null return fails here with
    // an exception instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(CrashModule.INSTANCE.provideLastCrashTimestamp(preferences));
  }
}
