/*
 * Dagger factory for the IntPreference that the component exposes under the
 * KickscooterCompletedInstructionsVersion qualifier. get() pulls SharedPreferences from its
 * provider and delegates to MicromobilityModule's companion to build the preference. The singleton
 * scope metadata makes the component keep a single instance. The qualifier, not the method name,
 * is what consumers must use to reach this binding.
 */
package fr.galrotec.feature.maas.micromobility;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.maas.micromobility.KickscooterCompletedInstructionsVersion")
@DaggerGenerated
public final class MicromobilityModule_Companion_ProvideCompletedInstructionsVersionFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private MicromobilityModule_Companion_ProvideCompletedInstructionsVersionFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IntPreference get() {
    // No caching happens here, so each call builds a new preference object unless the component's
    // scope steps in.
    return provideCompletedInstructionsVersion(sharedPreferencesProvider.get());
  }

  public static MicromobilityModule_Companion_ProvideCompletedInstructionsVersionFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MicromobilityModule_Companion_ProvideCompletedInstructionsVersionFactory(sharedPreferencesProvider);
  }

  public static IntPreference provideCompletedInstructionsVersion(
      SharedPreferences sharedPreferences) {
    // Fails fast with an exception if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(MicromobilityModule.Companion.provideCompletedInstructionsVersion(sharedPreferences));
  }
}
