/*
 * Builds SmartAlertDebugTrackerDogfoodingImpl objects from six providers: analytics manager, time
 * repository, GUID provider, auth refresh-token use case, login-state use case and coroutine
 * scope. create() stores the providers. Each get() resolves all six afresh and hands the results
 * to newInstance(), which calls the tracker constructor in the same order. newInstance() can also
 * be called directly with ready-made dependencies.
 */
package fr.galrotec.library.smartalert.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.core.prefs.GuidProvider;
import fr.galrotec.library.core.repository.TimeRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * Records the qualifier annotations on the tracker's constructor parameters; the graph must bind
 * those dependencies under the matching qualifiers, not as plain types.
 */
@ScopeMetadata
@QualifierMetadata({"fr.galrotec.domain.authentication.annotations.BonjourAppAuth", "fr.galrotec.library.core.di.annotation.ApplicationScope"})
@DaggerGenerated
public final class SmartAlertDebugTrackerDogfoodingImpl_Factory implements Factory<SmartAlertDebugTrackerDogfoodingImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<GuidProvider> guidProvider;

  private final Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private SmartAlertDebugTrackerDogfoodingImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TimeRepository> timeRepositoryProvider, Provider<GuidProvider> guidProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.guidProvider = guidProvider;
    this.appAuthRefreshTokenUseCaseProvider = appAuthRefreshTokenUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SmartAlertDebugTrackerDogfoodingImpl get() {
    // Each get() calls all six providers in constructor order and builds a fresh tracker. Nothing
    // is cached here, so any sharing comes from the providers' own scoping.
    return newInstance(analyticsManagerProvider.get(), timeRepositoryProvider.get(), guidProvider.get(), appAuthRefreshTokenUseCaseProvider.get(), isLoggedUseCaseProvider.get(), coroutineScopeProvider.get());
  }

  // Stores the providers without checking them; a null provider only fails later, when get()
  // dereferences it.
  public static SmartAlertDebugTrackerDogfoodingImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TimeRepository> timeRepositoryProvider, Provider<GuidProvider> guidProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SmartAlertDebugTrackerDogfoodingImpl_Factory(analyticsManagerProvider, timeRepositoryProvider, guidProvider, appAuthRefreshTokenUseCaseProvider, isLoggedUseCaseProvider, coroutineScopeProvider);
  }

  // Argument order must match the tracker constructor. Since all six types differ, a swap fails to
  // compile rather than mixing up dependencies.
  public static SmartAlertDebugTrackerDogfoodingImpl newInstance(
      AnalyticsManager analyticsManager, TimeRepository timeRepository, GuidProvider guidProvider,
      AppAuthRefreshTokenUseCase appAuthRefreshTokenUseCase, IsLoggedUseCase isLoggedUseCase,
      CoroutineScope coroutineScope) {
    return new SmartAlertDebugTrackerDogfoodingImpl(analyticsManager, timeRepository, guidProvider, appAuthRefreshTokenUseCase, isLoggedUseCase, coroutineScope);
  }
}
