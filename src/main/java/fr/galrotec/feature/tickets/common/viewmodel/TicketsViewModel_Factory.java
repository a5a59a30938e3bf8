/*
 * Builds TicketsViewModel for Dagger from six providers handed to create: a service-binding use
 * case, two app-auth use cases, an invalid-token helper, an access-binding tracker and an
 * IntPreference. Each get pulls one value from each provider and passes them to newInstance.
 * newInstance forwards them to the view model constructor in the same order. The qualifier
 * annotation lists two qualifier names that Dagger uses to match some of these dependencies to
 * qualified bindings.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthInitializeUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.tickets.usecases.service.TicketsBindServiceUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.common.tracker.TicketsAccessBindingTracker;
import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.feature.tickets.onboarding.TicketsOnboardingModule.CompletedTicketsOnboardingVersion"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsViewModel_Factory implements Factory<TicketsViewModel> {
  // Each provider field is assigned once in the private constructor and never reassigned, so a
  // factory always draws from the same providers.
  private final Provider<TicketsBindServiceUseCase> bindServiceUseCaseProvider;

  private final Provider<AppAuthInitializeUseCase> initializeUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> loginUseCaseProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider;

  private final Provider<TicketsAccessBindingTracker> accessBindingTrackerProvider;

  private final Provider<IntPreference> preferenceProvider;

  private TicketsViewModel_Factory(Provider<TicketsBindServiceUseCase> bindServiceUseCaseProvider,
      Provider<AppAuthInitializeUseCase> initializeUseCaseProvider,
      Provider<AppAuthLoginUseCase> loginUseCaseProvider,
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<TicketsAccessBindingTracker> accessBindingTrackerProvider,
      Provider<IntPreference> preferenceProvider) {
    this.bindServiceUseCaseProvider = bindServiceUseCaseProvider;
    this.initializeUseCaseProvider = initializeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.invalidAuthTokenHelperProvider = invalidAuthTokenHelperProvider;
    this.accessBindingTrackerProvider = accessBindingTrackerProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public TicketsViewModel get() {
    // Nothing is cached: each call asks all six providers and constructs a new view model, so
    // keeping a single instance is left to the caller.
    return newInstance(bindServiceUseCaseProvider.get(), initializeUseCaseProvider.get(), loginUseCaseProvider.get(), invalidAuthTokenHelperProvider.get(), accessBindingTrackerProvider.get(), preferenceProvider.get());
  }

  // Stores the providers without invoking them, so dependencies are resolved only when get runs; a
  // null provider would therefore fail there, not here.
  public static TicketsViewModel_Factory create(
      Provider<TicketsBindServiceUseCase> bindServiceUseCaseProvider,
      Provider<AppAuthInitializeUseCase> initializeUseCaseProvider,
      Provider<AppAuthLoginUseCase> loginUseCaseProvider,
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<TicketsAccessBindingTracker> accessBindingTrackerProvider,
      Provider<IntPreference> preferenceProvider) {
    return new TicketsViewModel_Factory(bindServiceUseCaseProvider, initializeUseCaseProvider, loginUseCaseProvider, invalidAuthTokenHelperProvider, accessBindingTrackerProvider, preferenceProvider);
  }

  // Direct construction path that skips the providers; the parameter order matches the constructor
  // call below and the order used in get.
  public static TicketsViewModel newInstance(TicketsBindServiceUseCase bindServiceUseCase,
      AppAuthInitializeUseCase initializeUseCase, AppAuthLoginUseCase loginUseCase,
      TicketsInvalidAuthTokenHelper invalidAuthTokenHelper,
      TicketsAccessBindingTracker accessBindingTracker, IntPreference preference) {
    return new TicketsViewModel(bindServiceUseCase, initializeUseCase, loginUseCase, invalidAuthTokenHelper, accessBindingTracker, preference);
  }
}
