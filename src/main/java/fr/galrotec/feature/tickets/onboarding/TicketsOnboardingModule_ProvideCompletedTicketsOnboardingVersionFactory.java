/*
 * Supplies the IntPreference qualified as CompletedTicketsOnboardingVersion to Dagger. get() takes
 * SharedPreferences from the held provider and passes it to the module's INSTANCE, whose result is
 * checked for null. Instances come only from create(). The scope metadata marks the binding as
 * singleton, so the component decides how often get() actually runs.
 */
package fr.galrotec.feature.tickets.onboarding;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.onboarding.TicketsOnboardingModule.CompletedTicketsOnboardingVersion")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private TicketsOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    // Resolves SharedPreferences on every call, so each call builds a fresh preference unless the
    // component caches the result.
    return provideCompletedTicketsOnboardingVersion(preferencesProvider.get());
  }

  public static TicketsOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory(preferencesProvider);
  }

  public static IntPreference provideCompletedTicketsOnboardingVersion(
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null preference.
    return Preconditions.checkNotNullFromProvides(TicketsOnboardingModule.INSTANCE.provideCompletedTicketsOnboardingVersion(preferences));
  }
}
