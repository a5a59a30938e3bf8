/*
 * Dagger-generated factory that assembles StartupTrackerUseCaseImpl from nine dependencies:
 * coroutine contexts, preferences, analytics, accessibility events, route filters, eligible
 * supports, bookmarked stations, permissions and the dark mode use case. The component calls
 * create once, passing one provider per dependency. Each get() then resolves all nine providers
 * and hands them to newInstance, which calls the constructor. No scope is recorded, so every get()
 * yields a new tracker.
 */
package fr.galrotec.app.android.startup.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;
import fr.galrotec.domain.itineraries.repository.RouteFiltersRepository;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.usecase.GetDarkModeStatusUseCase;
import fr.galrotec.library.core.manager.AccessibilityEventManager;
import fr.galrotec.library.core.repository.CorePrefRepository;
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StartupTrackerUseCaseImpl_Factory implements Factory<StartupTrackerUseCaseImpl> {
  // Providers are stored instead of instances, so each dependency is resolved only when get()
  // runs. A dependency bound as a singleton still comes back as its one shared instance.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<CorePrefRepository> prefRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  private final Provider<RouteFiltersRepository> routeFiltersRepositoryProvider;

  private final Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider;

  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<GetDarkModeStatusUseCase> getDarkModeStatusUseCaseProvider;

  // The constructor is private, so factories are created only through create.
  private StartupTrackerUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CorePrefRepository> prefRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GetDarkModeStatusUseCase> getDarkModeStatusUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
    this.routeFiltersRepositoryProvider = routeFiltersRepositoryProvider;
    this.eligibleSupportsRepositoryProvider = eligibleSupportsRepositoryProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.getDarkModeStatusUseCaseProvider = getDarkModeStatusUseCaseProvider;
  }

  // Resolves the nine providers in constructor order on every call. If any provider throws, no
  // tracker is built and the exception reaches the caller of get().
  @Override
  public StartupTrackerUseCaseImpl get() {
    // The argument order here must match newInstance and the StartupTrackerUseCaseImpl
    // constructor. Two providers of the same type would compile even if swapped, but nine distinct
    // types make a mismatch a build error.
    return newInstance(coroutineContextProvider.get(), prefRepositoryProvider.get(), analyticsManagerProvider.get(), accessibilityEventManagerProvider.get(), routeFiltersRepositoryProvider.get(), eligibleSupportsRepositoryProvider.get(), bookmarkStationsRepositoryProvider.get(), permissionManagerProvider.get(), getDarkModeStatusUseCaseProvider.get());
  }

  // Wraps the given providers without resolving any of them, so creating the factory builds none
  // of the dependencies.
  public static StartupTrackerUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CorePrefRepository> prefRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GetDarkModeStatusUseCase> getDarkModeStatusUseCaseProvider) {
    return new StartupTrackerUseCaseImpl_Factory(coroutineContextProvider, prefRepositoryProvider, analyticsManagerProvider, accessibilityEventManagerProvider, routeFiltersRepositoryProvider, eligibleSupportsRepositoryProvider, bookmarkStationsRepositoryProvider, permissionManagerProvider, getDarkModeStatusUseCaseProvider);
  }

  // Takes already-built instances and bypasses the providers entirely. Callers with hand-made
  // dependencies, such as tests, can build a tracker this way, with parameters in constructor
  // order.
  public static StartupTrackerUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, CorePrefRepository prefRepository,
      AnalyticsManager analyticsManager, AccessibilityEventManager accessibilityEventManager,
      RouteFiltersRepository routeFiltersRepository,
      EligibleSupportsRepository eligibleSupportsRepository,
      BookmarkStationsRepository bookmarkStationsRepository, PermissionManager permissionManager,
      GetDarkModeStatusUseCase getDarkModeStatusUseCase) {
    return new StartupTrackerUseCaseImpl(coroutineContextProvider, prefRepository, analyticsManager, accessibilityEventManager, routeFiltersRepository, eligibleSupportsRepository, bookmarkStationsRepository, permissionManager, getDarkModeStatusUseCase);
  }
}
