/*
 * Supplies EntryPointViewModel instances to the dependency graph. create() stores one Provider per
 * constructor argument, and each get() resolves them all in order and passes the results to
 * newInstance, which calls the constructor. newInstance also works on its own with resolved
 * dependencies. Position alone ties each provider to its parameter, which matters most for the
 * three Tracer arguments because they share one type.
 */
package fr.galrotec.app.android.startup.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.startup.repository.AppInitializationRepository;
import fr.galrotec.domain.onboarding.usecases.AppOnBoardingUserTypeUseCase;
import fr.galrotec.domain.onboarding.usecases.ShouldShowAppOnBoardingUseCase;
import fr.galrotec.domain.privacy.usecases.TrackDeviceInfoUseCase;
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;
import fr.galrotec.domain.smartalert.usecases.ShouldShowSmartAlertOnBoardingUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertNudgeShownUseCase;
import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger;
import fr.galrotec.library.advertising.domain.usecase.UpdateHomeInterstitialVisibilityUseCase;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

/**
 * Three qualifiers are recorded because the three Tracer dependencies are told apart only by
 * qualifier. The empty scope marker means the binding is unscoped.
 */
@ScopeMetadata
@QualifierMetadata({
  "fr.galrotec.library.analytics.util.EntryPointTracer",
  "fr.galrotec.library.analytics.util.BatchPendingMessageCheckTracer",
  "fr.galrotec.library.analytics.util.EntryPointRedirectionTracer"
})
@DaggerGenerated
public final class EntryPointViewModel_Factory implements Factory<EntryPointViewModel> {
  // Each final field is the source for one constructor argument. None is resolved until get()
  // runs.
  private final Provider<Application> appProvider;

  private final Provider<AppInitializationRepository> appInitializationRepositoryProvider;

  private final Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private final Provider<UpdateHomeInterstitialVisibilityUseCase> updateHomeInterstitialVisibilityUseCaseProvider;

  private final Provider<ShouldShowAppOnBoardingUseCase> shouldShowAppOnBoardingUseCaseProvider;

  private final Provider<ShouldShowSmartAlertOnBoardingUseCase> shouldShowSmartAlertOnBoardingUseCaseProvider;

  private final Provider<SmartAlertNudgeShownUseCase> smartAlertNudgeShownUseCaseProvider;

  private final Provider<AppOnBoardingUserTypeUseCase> appOnBoardingUserTypeUseCaseProvider;

  private final Provider<SmartAlertOnboardingTracker> smartAlertOnboardingTrackerProvider;

  // The three Tracer providers share a type, so swapping any two of them still compiles but hands
  // the view model the wrong tracer. Position is the only safeguard.
  private final Provider<Tracer> entryPointTracerProvider;

  private final Provider<Tracer> batchMessageCheckTracerProvider;

  private final Provider<Tracer> entryPointRedirectionTracerProvider;

  // Feeds the last constructor argument and is resolved last in get().
  private final Provider<TrackDeviceInfoUseCase> trackDeviceInfoUseCaseProvider;

  // Private, so factories come only from create(). It only stores the providers.
  private EntryPointViewModel_Factory(Provider<Application> appProvider,
      Provider<AppInitializationRepository> appInitializationRepositoryProvider,
      Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<UpdateHomeInterstitialVisibilityUseCase> updateHomeInterstitialVisibilityUseCaseProvider,
      Provider<ShouldShowAppOnBoardingUseCase> shouldShowAppOnBoardingUseCaseProvider,
      Provider<ShouldShowSmartAlertOnBoardingUseCase> shouldShowSmartAlertOnBoardingUseCaseProvider,
      Provider<SmartAlertNudgeShownUseCase> smartAlertNudgeShownUseCaseProvider,
      Provider<AppOnBoardingUserTypeUseCase> appOnBoardingUserTypeUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> smartAlertOnboardingTrackerProvider,
      Provider<Tracer> entryPointTracerProvider,
      Provider<Tracer> batchMessageCheckTracerProvider,
      Provider<Tracer> entryPointRedirectionTracerProvider,
      Provider<TrackDeviceInfoUseCase> trackDeviceInfoUseCaseProvider) {
    this.appProvider = appProvider;
    this.appInitializationRepositoryProvider = appInitializationRepositoryProvider;
    this.bookmarkStationsWidgetRefreshTriggerProvider = bookmarkStationsWidgetRefreshTriggerProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
    this.updateHomeInterstitialVisibilityUseCaseProvider = updateHomeInterstitialVisibilityUseCaseProvider;
    this.shouldShowAppOnBoardingUseCaseProvider = shouldShowAppOnBoardingUseCaseProvider;
    this.shouldShowSmartAlertOnBoardingUseCaseProvider = shouldShowSmartAlertOnBoardingUseCaseProvider;
    this.smartAlertNudgeShownUseCaseProvider = smartAlertNudgeShownUseCaseProvider;
    this.appOnBoardingUserTypeUseCaseProvider = appOnBoardingUserTypeUseCaseProvider;
    this.smartAlertOnboardingTrackerProvider = smartAlertOnboardingTrackerProvider;
    this.entryPointTracerProvider = entryPointTracerProvider;
    this.batchMessageCheckTracerProvider = batchMessageCheckTracerProvider;
    this.entryPointRedirectionTracerProvider = entryPointRedirectionTracerProvider;
    this.trackDeviceInfoUseCaseProvider = trackDeviceInfoUseCaseProvider;
  }

  // Calls each provider's get() once, left to right, and builds a new view model from the results.
  // Each call returns a fresh instance. If a provider throws, the providers after it are not
  // called and no view model is built.
  @Override
  public EntryPointViewModel get() {
    // The order of the three Tracer arguments here (entry point, batchMessageCheck, redirection)
    // must match the constructor.
    return newInstance(appProvider.get(), appInitializationRepositoryProvider.get(), bookmarkStationsWidgetRefreshTriggerProvider.get(), userConsentRepositoryProvider.get(), updateHomeInterstitialVisibilityUseCaseProvider.get(), shouldShowAppOnBoardingUseCaseProvider.get(), shouldShowSmartAlertOnBoardingUseCaseProvider.get(), smartAlertNudgeShownUseCaseProvider.get(), appOnBoardingUserTypeUseCaseProvider.get(), smartAlertOnboardingTrackerProvider.get(), entryPointTracerProvider.get(), batchMessageCheckTracerProvider.get(), entryPointRedirectionTracerProvider.get(), trackDeviceInfoUseCaseProvider.get());
  }

  // Static wiring point for the graph. It returns a new factory on each call, holding the fourteen
  // providers given.
  public static EntryPointViewModel_Factory create(Provider<Application> appProvider,
      Provider<AppInitializationRepository> appInitializationRepositoryProvider,
      Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<UpdateHomeInterstitialVisibilityUseCase> updateHomeInterstitialVisibilityUseCaseProvider,
      Provider<ShouldShowAppOnBoardingUseCase> shouldShowAppOnBoardingUseCaseProvider,
      Provider<ShouldShowSmartAlertOnBoardingUseCase> shouldShowSmartAlertOnBoardingUseCaseProvider,
      Provider<SmartAlertNudgeShownUseCase> smartAlertNudgeShownUseCaseProvider,
      Provider<AppOnBoardingUserTypeUseCase> appOnBoardingUserTypeUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> smartAlertOnboardingTrackerProvider,
      Provider<Tracer> entryPointTracerProvider,
      Provider<Tracer> batchMessageCheckTracerProvider,
      Provider<Tracer> entryPointRedirectionTracerProvider,
      Provider<TrackDeviceInfoUseCase> trackDeviceInfoUseCaseProvider) {
    return new EntryPointViewModel_Factory(appProvider, appInitializationRepositoryProvider, bookmarkStationsWidgetRefreshTriggerProvider, userConsentRepositoryProvider, updateHomeInterstitialVisibilityUseCaseProvider, shouldShowAppOnBoardingUseCaseProvider, shouldShowSmartAlertOnBoardingUseCaseProvider, smartAlertNudgeShownUseCaseProvider, appOnBoardingUserTypeUseCaseProvider, smartAlertOnboardingTrackerProvider, entryPointTracerProvider, batchMessageCheckTracerProvider, entryPointRedirectionTracerProvider, trackDeviceInfoUseCaseProvider);
  }

  // Builds the view model from resolved dependencies with no providers. Each of the fourteen
  // parameters goes to the constructor in the order received.
  public static EntryPointViewModel newInstance(Application app,
      AppInitializationRepository appInitializationRepository,
      BookmarkStationsWidgetRefreshTrigger bookmarkStationsWidgetRefreshTrigger,
      UserConsentRepository userConsentRepository,
      UpdateHomeInterstitialVisibilityUseCase updateHomeInterstitialVisibilityUseCase,
      ShouldShowAppOnBoardingUseCase shouldShowAppOnBoardingUseCase,
      ShouldShowSmartAlertOnBoardingUseCase shouldShowSmartAlertOnBoardingUseCase,
      SmartAlertNudgeShownUseCase smartAlertNudgeShownUseCase,
      AppOnBoardingUserTypeUseCase appOnBoardingUserTypeUseCase,
      SmartAlertOnboardingTracker smartAlertOnboardingTracker, Tracer entryPointTracer,
      Tracer batchMessageCheckTracer, Tracer entryPointRedirectionTracer,
      TrackDeviceInfoUseCase trackDeviceInfoUseCase) {
    // No argument is checked here; nulls are handed on to the constructor as they are.
    return new EntryPointViewModel(app, appInitializationRepository, bookmarkStationsWidgetRefreshTrigger, userConsentRepository, updateHomeInterstitialVisibilityUseCase, shouldShowAppOnBoardingUseCase, shouldShowSmartAlertOnBoardingUseCase, smartAlertNudgeShownUseCase, appOnBoardingUserTypeUseCase, smartAlertOnboardingTracker, entryPointTracer, batchMessageCheckTracer, entryPointRedirectionTracer, trackDeviceInfoUseCase);
  }
}
