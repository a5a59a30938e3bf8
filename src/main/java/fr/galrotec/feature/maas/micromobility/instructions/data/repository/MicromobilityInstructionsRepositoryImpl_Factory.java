/*
 * Builds MicromobilityInstructionsRepositoryImpl from three integer preferences, one per vehicle
 * kind. create stores the preference providers, and get resolves all three and passes them to
 * newInstance, which calls the repository constructor. The three share the IntPreference type and
 * differ only by qualifier, so only their position keeps each vehicle's stored version apart.
 */
package fr.galrotec.feature.maas.micromobility.instructions.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

/**
 * Names the three qualifiers that tell the otherwise identical IntPreference bindings apart: kick
 * scooter, bicycle without lock and bicycle with lock.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.feature.maas.micromobility.KickscooterCompletedInstructionsVersion",
    "fr.galrotec.feature.maas.micromobility.BicycleWithoutLockCompletedInstructionsVersion",
    "fr.galrotec.feature.maas.micromobility.BicycleWithLockCompletedInstructionsVersion"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MicromobilityInstructionsRepositoryImpl_Factory implements Factory<MicromobilityInstructionsRepositoryImpl> {
  // All three fields have the same type, so swapping two of them in the constructor, get or
  // newInstance still compiles. The repository would then read and write another vehicle's
  // preference.
  private final Provider<IntPreference> kickscooterVersionPreferenceProvider;

  private final Provider<IntPreference> bicycleWithoutLockVersionPreferenceProvider;

  private final Provider<IntPreference> bicycleWithLockVersionPreferenceProvider;

  // Stores the providers without resolving them, so no preference is touched until get is called.
  private MicromobilityInstructionsRepositoryImpl_Factory(
      Provider<IntPreference> kickscooterVersionPreferenceProvider,
      Provider<IntPreference> bicycleWithoutLockVersionPreferenceProvider,
      Provider<IntPreference> bicycleWithLockVersionPreferenceProvider) {
    this.kickscooterVersionPreferenceProvider = kickscooterVersionPreferenceProvider;
    this.bicycleWithoutLockVersionPreferenceProvider = bicycleWithoutLockVersionPreferenceProvider;
    this.bicycleWithLockVersionPreferenceProvider = bicycleWithLockVersionPreferenceProvider;
  }

  // Each call resolves the preferences in kick scooter, bicycle without lock, bicycle with lock
  // order and returns a new repository.
  @Override
  public MicromobilityInstructionsRepositoryImpl get() {
    return newInstance(kickscooterVersionPreferenceProvider.get(), bicycleWithoutLockVersionPreferenceProvider.get(), bicycleWithLockVersionPreferenceProvider.get());
  }

  // The parameter order here is the only link between each qualifier and the vehicle it serves,
  // and it must match the private constructor.
  public static MicromobilityInstructionsRepositoryImpl_Factory create(
      Provider<IntPreference> kickscooterVersionPreferenceProvider,
      Provider<IntPreference> bicycleWithoutLockVersionPreferenceProvider,
      Provider<IntPreference> bicycleWithLockVersionPreferenceProvider) {
    return new MicromobilityInstructionsRepositoryImpl_Factory(kickscooterVersionPreferenceProvider, bicycleWithoutLockVersionPreferenceProvider, bicycleWithLockVersionPreferenceProvider);
  }

  // Passes the arguments to the repository constructor in the order received, without checks.
  public static MicromobilityInstructionsRepositoryImpl newInstance(
      IntPreference kickscooterVersionPreference, IntPreference bicycleWithoutLockVersionPreference,
      IntPreference bicycleWithLockVersionPreference) {
    return new MicromobilityInstructionsRepositoryImpl(kickscooterVersionPreference, bicycleWithoutLockVersionPreference, bicycleWithLockVersionPreference);
  }
}
