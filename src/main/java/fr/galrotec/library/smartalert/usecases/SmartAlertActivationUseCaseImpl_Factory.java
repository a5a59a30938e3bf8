/*
 * Builds SmartAlertActivationUseCaseImpl objects for Dagger from ten dependencies: repositories
 * for smart alerts, consent, time, shared preferences and remote config, a coroutine context
 * provider, and four domain use cases covering onboarding, token refresh, login state and push
 * registration. Callers make the factory once with create(), which stores the ten providers
 * unchanged. Each get() reads every provider in constructor order and forwards the values to
 * newInstance(), which calls the constructor. No instance is kept, so each get() yields a new use
 * case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertCompleteOnboardingUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase;
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * The qualifier metadata names the BonjourAppAuth annotation, so at least one injected dependency
 * must be bound under that qualifier or the graph will not resolve.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class SmartAlertActivationUseCaseImpl_Factory implements Factory<SmartAlertActivationUseCaseImpl> {
  /**
   * All ten provider fields are final and set once in the constructor, so a factory's wiring
   * cannot change after create().
   */
  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  private final Provider<ConnectedUserConsentRepository> connectedUserConsentRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<SmartAlertRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SmartAlertCompleteOnboardingUseCase> completeOnboardingUseCaseProvider;

  private final Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<SmartAlertRegisterPushUseCase> registerPushUseCaseProvider;

  /**
   * Private, so create() is the only way to obtain a factory; the parameter order here matches the
   * fields and create().
   */
  private SmartAlertActivationUseCaseImpl_Factory(
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<SmartAlertRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SmartAlertCompleteOnboardingUseCase> completeOnboardingUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<SmartAlertRegisterPushUseCase> registerPushUseCaseProvider) {
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
    this.connectedUserConsentRepositoryProvider = connectedUserConsentRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.completeOnboardingUseCaseProvider = completeOnboardingUseCaseProvider;
    this.appAuthRefreshTokenUseCaseProvider = appAuthRefreshTokenUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.registerPushUseCaseProvider = registerPushUseCaseProvider;
  }

  @Override
  public SmartAlertActivationUseCaseImpl get() {
    // Providers are read in declaration order, from the smart-alert repository through push
    // registration; if any provider throws, the exception propagates and no use case is built.
    return newInstance(smartAlertRepositoryProvider.get(), connectedUserConsentRepositoryProvider.get(), coroutineContextProvider.get(), timeRepositoryProvider.get(), sharedPrefsRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), completeOnboardingUseCaseProvider.get(), appAuthRefreshTokenUseCaseProvider.get(), isLoggedUseCaseProvider.get(), registerPushUseCaseProvider.get());
  }

  /**
   * Every parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile rather than wiring the wrong dependency.
   */
  public static SmartAlertActivationUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<SmartAlertRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SmartAlertCompleteOnboardingUseCase> completeOnboardingUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<SmartAlertRegisterPushUseCase> registerPushUseCaseProvider) {
    return new SmartAlertActivationUseCaseImpl_Factory(smartAlertRepositoryProvider, connectedUserConsentRepositoryProvider, coroutineContextProvider, timeRepositoryProvider, sharedPrefsRepositoryProvider, remoteConfigRepositoryProvider, completeOnboardingUseCaseProvider, appAuthRefreshTokenUseCaseProvider, isLoggedUseCaseProvider, registerPushUseCaseProvider);
  }

  /**
   * Lets callers that already hold all ten dependencies build the use case without providers;
   * get() goes through this same path.
   */
  public static SmartAlertActivationUseCaseImpl newInstance(SmartAlertRepository smartAlertRepository,
      ConnectedUserConsentRepository connectedUserConsentRepository,
      CoroutineContextProvider coroutineContextProvider, TimeRepository timeRepository,
      SharedPrefsRepository sharedPrefsRepository,
      SmartAlertRemoteConfigRepository remoteConfigRepository,
      SmartAlertCompleteOnboardingUseCase completeOnboardingUseCase, AppAuthRefreshTokenUseCase appAuthRefreshTokenUseCase,
      IsLoggedUseCase isLoggedUseCase, SmartAlertRegisterPushUseCase registerPushUseCase) {
    // The argument order must match the SmartAlertActivationUseCaseImpl constructor exactly;
    // adding or reordering a constructor parameter requires the same change here, in get(), in
    // create() and in the private constructor.
    return new SmartAlertActivationUseCaseImpl(smartAlertRepository, connectedUserConsentRepository, coroutineContextProvider, timeRepository, sharedPrefsRepository, remoteConfigRepository, completeOnboardingUseCase, appAuthRefreshTokenUseCase, isLoggedUseCase, registerPushUseCase);
  }
}
