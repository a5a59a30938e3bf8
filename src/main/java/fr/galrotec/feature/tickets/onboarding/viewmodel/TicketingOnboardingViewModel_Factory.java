/*
 * Builds TicketingOnboardingViewModel instances from four dependencies: the application, the
 * onboarding repository, the tracker and the IntPreference qualified as the completed onboarding
 * version. create stores the providers, and nothing is resolved until get is called. get then
 * pulls one value from each provider and passes them to newInstance, which calls the constructor.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.onboarding.repository.OnboardingRepository;
import fr.galrotec.feature.tickets.onboarding.tracker.TicketsOnboardingTracker;
import fr.galrotec.library.core.prefs.IntPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.tickets.onboarding.TicketingOnboardingModule.CompletedTicketsOnboardingVersion")
@DaggerGenerated
public final class TicketingOnboardingViewModel_Factory implements Factory<TicketingOnboardingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OnboardingRepository> repositoryProvider;

  private final Provider<TicketsOnboardingTracker> trackerProvider;

  /**
   * Must supply the preference bound under the completed onboarding version qualifier, not just
   * any IntPreference.
   */
  private final Provider<IntPreference> preferenceProvider;

  public TicketingOnboardingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<OnboardingRepository> repositoryProvider,
      Provider<TicketsOnboardingTracker> trackerProvider,
      Provider<IntPreference> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * No scope applies, so each call builds a new view model and asks every provider again, reading
   * them in constructor argument order.
   */
  @Override
  public TicketingOnboardingViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get(), trackerProvider.get(), preferenceProvider.get());
  }

  public static TicketingOnboardingViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<OnboardingRepository> repositoryProvider,
      Provider<TicketsOnboardingTracker> trackerProvider,
      Provider<IntPreference> preferenceProvider) {
    return new TicketingOnboardingViewModel_Factory(applicationProvider, repositoryProvider, trackerProvider, preferenceProvider);
  }

  /**
   * Lets callers that already hold all four dependencies construct the view model without going
   * through providers.
   */
  public static TicketingOnboardingViewModel newInstance(Application application,
      OnboardingRepository repository, TicketsOnboardingTracker tracker,
      IntPreference preference) {
    return new TicketingOnboardingViewModel(application, repository, tracker, preference);
  }
}
