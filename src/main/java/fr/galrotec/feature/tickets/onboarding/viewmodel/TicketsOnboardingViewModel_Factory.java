/*
 * Builds TicketsOnboardingViewModel for Dagger from three providers: the application Context, the
 * tracker, and the IntPreference qualified as CompletedTicketsOnboardingVersion. These match the
 * two qualifiers listed in the metadata. The scope metadata is empty, so every get() resolves all
 * three providers and constructs a new view model.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.onboarding.tracker.TicketsOnboardingTracker;
import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "fr.galrotec.feature.tickets.onboarding.TicketsOnboardingModule.CompletedTicketsOnboardingVersion"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsOnboardingViewModel_Factory implements Factory<TicketsOnboardingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TicketsOnboardingTracker> trackerProvider;

  // Qualified preference that is satisfied by the singleton-scoped provision in
  // TicketsOnboardingModule.
  private final Provider<IntPreference> preferenceProvider;

  private TicketsOnboardingViewModel_Factory(Provider<Context> contextProvider,
      Provider<TicketsOnboardingTracker> trackerProvider,
      Provider<IntPreference> preferenceProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public TicketsOnboardingViewModel get() {
    // Providers are resolved in constructor order (context, tracker, preference), so an exception
    // from an earlier provider skips the later ones.
    return newInstance(contextProvider.get(), trackerProvider.get(), preferenceProvider.get());
  }

  public static TicketsOnboardingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TicketsOnboardingTracker> trackerProvider,
      Provider<IntPreference> preferenceProvider) {
    return new TicketsOnboardingViewModel_Factory(contextProvider, trackerProvider, preferenceProvider);
  }

  // Shared construction path used by get(); its argument order must match the parameters of the
  // view model constructor.
  public static TicketsOnboardingViewModel newInstance(Context context,
      TicketsOnboardingTracker tracker, IntPreference preference) {
    return new TicketsOnboardingViewModel(context, tracker, preference);
  }
}
