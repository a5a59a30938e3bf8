/*
 * Fills the injected fields of a RatpApp instance for Dagger. create() stores one Provider per
 * field, and injectMembers(instance) later calls get() on each provider and hands the result to a
 * matching static injectX method, which assigns the field directly. Values are pulled only when
 * injectMembers runs, so each provider decides whether its value is new or shared. The static
 * injectX methods can also be called on their own to set a single field. Because this class
 * assigns the fields directly from the same package, the matching RatpApp fields cannot be
 * private.
 */
package fr.galrotec.app.android;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.advertising.AudienceNetworkInitUseCase;
import fr.galrotec.domain.marketing.AdjustInitUseCase;
import fr.galrotec.domain.privacy.usecases.InitUserConsentUseCase;
import fr.galrotec.feature.notification.manager.NotificationAppLifecycleObserver;
import fr.galrotec.feature.notification.manager.NotificationChannelManager;
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;
import fr.galrotec.library.analytics.util.AppOnCreateTracer;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.async.notification.common.manager.EventHook;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.manager.AccessibilityEventManager;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.core.privacy.PrivacyEnvConfig;
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;
import fr.galrotec.library.core.sync.SyncRemoteConfigJob;
import fr.galrotec.library.location.LocationAppLifecycleObserver;
import fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics;
import fr.galrotec.library.privacy.data.IsPrivacyTrackingPerformance;
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository;

/**
 * Records the qualifier annotations this injector relies on. Qualifiers tell apart bindings of the
 * same type, as the two BooleanPreference fields below show, and the Tracer field is qualified the
 * same way.
 */
@QualifierMetadata({
    "fr.galrotec.library.privacy.data.IsPrivacyTrackingPerformance",
    "fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics",
    "fr.galrotec.library.analytics.util.AppOnCreateTracer"
})
@DaggerGenerated
public final class RatpApp_MembersInjector implements MembersInjector<RatpApp> {
  // Each field holds the provider for the RatpApp field of the same name. Nothing is resolved
  // until injectMembers calls get().
  private final Provider<AppConfig> appConfig;

  private final Provider<PrivacyEnvConfig> privacyEnvConfig;

  // AppUpdateHandler has no import, so it resolves from this class's own package.
  private final Provider<AppUpdateHandler> appUpdateHandler;

  private final Provider<NotificationChannelManager> notificationChannelManager;

  private final Provider<AccessibilityEventManager> accessibilityEventManager;

  private final Provider<RemoteConfigRepository> remoteConfigRepository;

  private final Provider<FirebasePerformance> firebasePerformance;

  private final Provider<FirebaseAnalytics> firebaseAnalytics;

  private final Provider<FirebaseCrashlytics> firebaseCrashlytics;

  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobScheduler;

  private final Provider<InitUserConsentUseCase> initUserConsentUseCase;

  private final Provider<SyncBookmarkStationsJob> syncBookmarkStationsJob;

  private final Provider<SyncRemoteConfigJob> syncRemoteConfigJob;

  // This field and the next share the type Provider<BooleanPreference>. Only their argument
  // position in the constructor and in create() keeps the performance and analytics preferences
  // apart, so swapping them still compiles but writes each preference into the other's field.
  private final Provider<BooleanPreference> isPrivacyTrackingPerformancePreference;

  private final Provider<BooleanPreference> isPrivacyTrackingAnalyticsPreference;

  private final Provider<EventHook> maasEventHook;

  // Bound under the AppOnCreateTracer qualifier, so it receives that specific Tracer binding
  // rather than an unqualified Tracer.
  private final Provider<Tracer> appOnCreateTracer;

  private final Provider<AdjustInitUseCase> adjustInitUseCase;

  private final Provider<AudienceNetworkInitUseCase> audienceNetworkInitUseCase;

  private final Provider<SmartAlertActivityLifecycleHelperViewModel> viewModel;

  private final Provider<NotificationAppLifecycleObserver> notificationAppLifecycleObserver;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManager;

  private final Provider<LocationAppLifecycleObserver> locationAppLifecycleObserver;

  // The constructor is private, so instances come only from create(). Parameter order must match
  // the create() call exactly, since the two BooleanPreference parameters could be swapped without
  // a compile error.
  private RatpApp_MembersInjector(Provider<AppConfig> appConfig,
      Provider<PrivacyEnvConfig> privacyEnvConfig,
      Provider<AppUpdateHandler> appUpdateHandler,
      Provider<NotificationChannelManager> notificationChannelManager,
      Provider<AccessibilityEventManager> accessibilityEventManager,
      Provider<RemoteConfigRepository> remoteConfigRepository,
      Provider<FirebasePerformance> firebasePerformance,
      Provider<FirebaseAnalytics> firebaseAnalytics,
      Provider<FirebaseCrashlytics> firebaseCrashlytics,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobScheduler,
      Provider<InitUserConsentUseCase> initUserConsentUseCase,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJob,
      Provider<SyncRemoteConfigJob> syncRemoteConfigJob,
      Provider<BooleanPreference> isPrivacyTrackingPerformancePreference,
      Provider<BooleanPreference> isPrivacyTrackingAnalyticsPreference,
      Provider<EventHook> maasEventHook, Provider<Tracer> appOnCreateTracer,
      Provider<AdjustInitUseCase> adjustInitUseCase,
      Provider<AudienceNetworkInitUseCase> audienceNetworkInitUseCase,
      Provider<SmartAlertActivityLifecycleHelperViewModel> viewModel,
      Provider<NotificationAppLifecycleObserver> notificationAppLifecycleObserver,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManager,
      Provider<LocationAppLifecycleObserver> locationAppLifecycleObserver) {
    // Only stores the providers and never calls get(), so building the injector creates none of
    // the dependencies.
    this.appConfig = appConfig;
    this.privacyEnvConfig = privacyEnvConfig;
    this.appUpdateHandler = appUpdateHandler;
    this.notificationChannelManager = notificationChannelManager;
    this.accessibilityEventManager = accessibilityEventManager;
    this.remoteConfigRepository = remoteConfigRepository;
    this.firebasePerformance = firebasePerformance;
    this.firebaseAnalytics = firebaseAnalytics;
    this.firebaseCrashlytics = firebaseCrashlytics;
    this.syncBookmarksJobScheduler = syncBookmarksJobScheduler;
    this.initUserConsentUseCase = initUserConsentUseCase;
    this.syncBookmarkStationsJob = syncBookmarkStationsJob;
    this.syncRemoteConfigJob = syncRemoteConfigJob;
    this.isPrivacyTrackingPerformancePreference = isPrivacyTrackingPerformancePreference;
    this.isPrivacyTrackingAnalyticsPreference = isPrivacyTrackingAnalyticsPreference;
    this.maasEventHook = maasEventHook;
    this.appOnCreateTracer = appOnCreateTracer;
    this.adjustInitUseCase = adjustInitUseCase;
    this.audienceNetworkInitUseCase = audienceNetworkInitUseCase;
    this.viewModel = viewModel;
    this.notificationAppLifecycleObserver = notificationAppLifecycleObserver;
    this.coroutineContextProvider = coroutineContextProvider;
    this.pianoAnalyticsManager = pianoAnalyticsManager;
    // After this point the injector does not change: every field is final and is set exactly once
    // here.
    this.locationAppLifecycleObserver = locationAppLifecycleObserver;
  }

  // Factory for the injector. It adds no logic over the constructor and passes all 24 providers
  // through in the same order.
  public static MembersInjector<RatpApp> create(Provider<AppConfig> appConfig,
      Provider<PrivacyEnvConfig> privacyEnvConfig,
      Provider<AppUpdateHandler> appUpdateHandler,
      Provider<NotificationChannelManager> notificationChannelManager,
      Provider<AccessibilityEventManager> accessibilityEventManager,
      Provider<RemoteConfigRepository> remoteConfigRepository,
      Provider<FirebasePerformance> firebasePerformance,
      Provider<FirebaseAnalytics> firebaseAnalytics,
      Provider<FirebaseCrashlytics> firebaseCrashlytics,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobScheduler,
      Provider<InitUserConsentUseCase> initUserConsentUseCase,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJob,
      Provider<SyncRemoteConfigJob> syncRemoteConfigJob,
      Provider<BooleanPreference> isPrivacyTrackingPerformancePreference,
      Provider<BooleanPreference> isPrivacyTrackingAnalyticsPreference,
      Provider<EventHook> maasEventHook, Provider<Tracer> appOnCreateTracer,
      Provider<AdjustInitUseCase> adjustInitUseCase,
      Provider<AudienceNetworkInitUseCase> audienceNetworkInitUseCase,
      Provider<SmartAlertActivityLifecycleHelperViewModel> viewModel,
      Provider<NotificationAppLifecycleObserver> notificationAppLifecycleObserver,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManager,
      Provider<LocationAppLifecycleObserver> locationAppLifecycleObserver) {
    // Arguments are matched by position, so this call must follow the constructor's parameter list
    // exactly. A new injected field needs a provider at the same position in the fields, the
    // constructor, this call and injectMembers.
    return new RatpApp_MembersInjector(appConfig, privacyEnvConfig, appUpdateHandler, notificationChannelManager, accessibilityEventManager, remoteConfigRepository, firebasePerformance, firebaseAnalytics, firebaseCrashlytics, syncBookmarksJobScheduler, initUserConsentUseCase, syncBookmarkStationsJob, syncRemoteConfigJob, isPrivacyTrackingPerformancePreference, isPrivacyTrackingAnalyticsPreference, maasEventHook, appOnCreateTracer, adjustInitUseCase, audienceNetworkInitUseCase, viewModel, notificationAppLifecycleObserver, coroutineContextProvider, pianoAnalyticsManager, locationAppLifecycleObserver);
  }

  // Each static injectX method writes one RatpApp field with no null check and no other side
  // effect, so a null argument leaves the field null. The InjectedFieldSignature annotation
  // records the field that the method targets.
  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.appConfig")
  public static void injectAppConfig(RatpApp instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.privacyEnvConfig")
  public static void injectPrivacyEnvConfig(RatpApp instance, PrivacyEnvConfig privacyEnvConfig) {
    instance.privacyEnvConfig = privacyEnvConfig;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.appUpdateHandler")
  public static void injectAppUpdateHandler(RatpApp instance, AppUpdateHandler appUpdateHandler) {
    instance.appUpdateHandler = appUpdateHandler;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.notificationChannelManager")
  public static void injectNotificationChannelManager(RatpApp instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.accessibilityEventManager")
  public static void injectAccessibilityEventManager(RatpApp instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.remoteConfigRepository")
  public static void injectRemoteConfigRepository(RatpApp instance,
      RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.firebasePerformance")
  public static void injectFirebasePerformance(RatpApp instance,
      FirebasePerformance firebasePerformance) {
    instance.firebasePerformance = firebasePerformance;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.firebaseAnalytics")
  public static void injectFirebaseAnalytics(RatpApp instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.firebaseCrashlytics")
  public static void injectFirebaseCrashlytics(RatpApp instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.syncBookmarksJobScheduler")
  public static void injectSyncBookmarksJobScheduler(RatpApp instance,
      SyncBookmarksJobScheduler syncBookmarksJobScheduler) {
    instance.syncBookmarksJobScheduler = syncBookmarksJobScheduler;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.initUserConsentUseCase")
  public static void injectInitUserConsentUseCase(RatpApp instance,
      InitUserConsentUseCase initUserConsentUseCase) {
    instance.initUserConsentUseCase = initUserConsentUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.syncBookmarkStationsJob")
  public static void injectSyncBookmarkStationsJob(RatpApp instance,
      SyncBookmarkStationsJob syncBookmarkStationsJob) {
    instance.syncBookmarkStationsJob = syncBookmarkStationsJob;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.syncRemoteConfigJob")
  public static void injectSyncRemoteConfigJob(RatpApp instance,
      SyncRemoteConfigJob syncRemoteConfigJob) {
    instance.syncRemoteConfigJob = syncRemoteConfigJob;
  }

  // The qualifier on this method marks which BooleanPreference binding belongs to the
  // performance-tracking field. The method body alone cannot tell the two preferences apart.
  @IsPrivacyTrackingPerformance
  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.isPrivacyTrackingPerformancePreference")
  public static void injectIsPrivacyTrackingPerformancePreference(RatpApp instance,
      BooleanPreference isPrivacyTrackingPerformancePreference) {
    instance.isPrivacyTrackingPerformancePreference = isPrivacyTrackingPerformancePreference;
  }

  // Has the same shape as the method above but serves the analytics-tracking preference. The two
  // methods differ only in their qualifier and their target field.
  @IsPrivacyTrackingAnalytics
  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.isPrivacyTrackingAnalyticsPreference")
  public static void injectIsPrivacyTrackingAnalyticsPreference(RatpApp instance,
      BooleanPreference isPrivacyTrackingAnalyticsPreference) {
    instance.isPrivacyTrackingAnalyticsPreference = isPrivacyTrackingAnalyticsPreference;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.maasEventHook")
  public static void injectMaasEventHook(RatpApp instance, EventHook maasEventHook) {
    instance.maasEventHook = maasEventHook;
  }

  // Carries the AppOnCreateTracer qualifier, so the Tracer written here is the one bound under
  // that qualifier.
  @AppOnCreateTracer
  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.appOnCreateTracer")
  public static void injectAppOnCreateTracer(RatpApp instance, Tracer appOnCreateTracer) {
    instance.appOnCreateTracer = appOnCreateTracer;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.adjustInitUseCase")
  public static void injectAdjustInitUseCase(RatpApp instance, AdjustInitUseCase adjustInitUseCase) {
    instance.adjustInitUseCase = adjustInitUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.audienceNetworkInitUseCase")
  public static void injectAudienceNetworkInitUseCase(RatpApp instance,
      AudienceNetworkInitUseCase audienceNetworkInitUseCase) {
    instance.audienceNetworkInitUseCase = audienceNetworkInitUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.viewModel")
  public static void injectViewModel(RatpApp instance,
      SmartAlertActivityLifecycleHelperViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.notificationAppLifecycleObserver")
  public static void injectNotificationAppLifecycleObserver(RatpApp instance,
      NotificationAppLifecycleObserver notificationAppLifecycleObserver) {
    instance.notificationAppLifecycleObserver = notificationAppLifecycleObserver;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.coroutineContextProvider")
  public static void injectCoroutineContextProvider(RatpApp instance,
      CoroutineContextProvider coroutineContextProvider) {
    instance.coroutineContextProvider = coroutineContextProvider;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.pianoAnalyticsManager")
  public static void injectPianoAnalyticsManager(RatpApp instance,
      PianoAnalyticsManager pianoAnalyticsManager) {
    instance.pianoAnalyticsManager = pianoAnalyticsManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.RatpApp.locationAppLifecycleObserver")
  public static void injectLocationAppLifecycleObserver(RatpApp instance,
      LocationAppLifecycleObserver locationAppLifecycleObserver) {
    instance.locationAppLifecycleObserver = locationAppLifecycleObserver;
  }

  // Fills all 24 fields of the given instance, with one provider get() per field, in the order the
  // fields are declared above. Each call pulls fresh values from the providers, so calling it
  // twice can replace fields with different objects if the providers are unscoped.
  @Override
  public void injectMembers(RatpApp instance) {
    // If any get() throws, the exception propagates out of this method. Fields set earlier in the
    // method stay set while later ones keep their previous values, so a failed call can leave the
    // instance partly injected.
    injectAppConfig(instance, appConfig.get());
    injectPrivacyEnvConfig(instance, privacyEnvConfig.get());
    injectAppUpdateHandler(instance, appUpdateHandler.get());
    injectNotificationChannelManager(instance, notificationChannelManager.get());
    injectAccessibilityEventManager(instance, accessibilityEventManager.get());
    injectRemoteConfigRepository(instance, remoteConfigRepository.get());
    injectFirebasePerformance(instance, firebasePerformance.get());
    injectFirebaseAnalytics(instance, firebaseAnalytics.get());
    injectFirebaseCrashlytics(instance, firebaseCrashlytics.get());
    injectSyncBookmarksJobScheduler(instance, syncBookmarksJobScheduler.get());
    injectInitUserConsentUseCase(instance, initUserConsentUseCase.get());
    injectSyncBookmarkStationsJob(instance, syncBookmarkStationsJob.get());
    injectSyncRemoteConfigJob(instance, syncRemoteConfigJob.get());
    // Each of these two lines pairs a qualified provider with its matching setter. Pairing them
    // the other way round would still compile, because both sides have type BooleanPreference.
    injectIsPrivacyTrackingPerformancePreference(instance, isPrivacyTrackingPerformancePreference.get());
    injectIsPrivacyTrackingAnalyticsPreference(instance, isPrivacyTrackingAnalyticsPreference.get());
    injectMaasEventHook(instance, maasEventHook.get());
    injectAppOnCreateTracer(instance, appOnCreateTracer.get());
    injectAdjustInitUseCase(instance, adjustInitUseCase.get());
    injectAudienceNetworkInitUseCase(instance, audienceNetworkInitUseCase.get());
    injectViewModel(instance, viewModel.get());
    injectNotificationAppLifecycleObserver(instance, notificationAppLifecycleObserver.get());
    injectCoroutineContextProvider(instance, coroutineContextProvider.get());
    injectPianoAnalyticsManager(instance, pianoAnalyticsManager.get());
    // This is the last assignment. Once it returns, every listed field has been assigned, though
    // nothing here checks any value for null.
    injectLocationAppLifecycleObserver(instance, locationAppLifecycleObserver.get());
  }
}
