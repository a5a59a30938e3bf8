/*
 * Dagger factory that supplies the IntPreference for the
 * BicycleWithoutLockCompletedInstructionsVersion qualifier. Each get() fetches SharedPreferences
 * and passes it to the module companion's provide method, which builds the preference. Singleton
 * scope metadata means the component holds one instance. The qualifier metadata is the only thing
 * that tells this binding apart from the with-lock and kick scooter IntPreference bindings, since
 * all three share the same type and input.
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
@QualifierMetadata("fr.galrotec.feature.maas.micromobility.BicycleWithoutLockCompletedInstructionsVersion")
@DaggerGenerated
public final class MicromobilityModule_Companion_ProvideBicycleWithoutLockCompletedInstructionsVersionFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private MicromobilityModule_Companion_ProvideBicycleWithoutLockCompletedInstructionsVersionFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IntPreference get() {
    // SharedPreferences is resolved on every call; the factory keeps no instance, and any sharing
    // comes from the component's singleton scope.
    return provideBicycleWithoutLockCompletedInstructionsVersion(sharedPreferencesProvider.get());
  }

  public static MicromobilityModule_Companion_ProvideBicycleWithoutLockCompletedInstructionsVersionFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MicromobilityModule_Companion_ProvideBicycleWithoutLockCompletedInstructionsVersionFactory(sharedPreferencesProvider);
  }

  public static IntPreference provideBicycleWithoutLockCompletedInstructionsVersion(
      SharedPreferences sharedPreferences) {
    // Any null from the companion's provide method becomes an immediate exception here rather than
    // a null preference at the injection site.
    return Preconditions.checkNotNullFromProvides(MicromobilityModule.Companion.provideBicycleWithoutLockCompletedInstructionsVersion(sharedPreferences));
  }
}
