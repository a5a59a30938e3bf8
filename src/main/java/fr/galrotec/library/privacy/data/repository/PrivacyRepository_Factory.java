/*
 * Dagger factory that builds a PrivacyRepository from the Firebase performance, analytics and
 * crashlytics clients, a BatchSdkWrapper and three boolean preferences. create stores seven
 * providers; each get pulls one value from every provider and hands them to newInstance, which
 * calls the constructor in the same order. The three preferences share a type, so only their
 * qualifiers and argument positions keep them apart.
 */
package fr.galrotec.library.privacy.data.repository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.BatchSdkWrapper;
import fr.galrotec.library.core.prefs.BooleanPreference;

/**
 * Each listed qualifier marks one of the three BooleanPreference bindings; without them the graph
 * could not tell the preferences apart by type.
 */
@ScopeMetadata
@QualifierMetadata({"fr.galrotec.library.privacy.data.IsPrivacyTrackingCrash", "fr.galrotec.library.privacy.data.IsPrivacyTrackingPerformance", "fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics"})
@DaggerGenerated
public final class PrivacyRepository_Factory implements Factory<PrivacyRepository> {
  private final Provider<FirebasePerformance> performanceProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<BatchSdkWrapper> batchSdkWrapperProvider;

  // The crash, performance and analytics preference providers have the same type, so swapping two
  // of them in create still compiles but wires the wrong setting.
  private final Provider<BooleanPreference> crashTrackingPreferenceProvider;

  private final Provider<BooleanPreference> performanceTrackingPreferenceProvider;

  private final Provider<BooleanPreference> analyticsTrackingPreferenceProvider;

  // Private, so instances come only through create.
  private PrivacyRepository_Factory(Provider<FirebasePerformance> performanceProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<BatchSdkWrapper> batchSdkWrapperProvider,
      Provider<BooleanPreference> crashTrackingPreferenceProvider,
      Provider<BooleanPreference> performanceTrackingPreferenceProvider,
      Provider<BooleanPreference> analyticsTrackingPreferenceProvider) {
    this.performanceProvider = performanceProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.batchSdkWrapperProvider = batchSdkWrapperProvider;
    this.crashTrackingPreferenceProvider = crashTrackingPreferenceProvider;
    this.performanceTrackingPreferenceProvider = performanceTrackingPreferenceProvider;
    this.analyticsTrackingPreferenceProvider = analyticsTrackingPreferenceProvider;
  }

  @Override
  public PrivacyRepository get() {
    // Every call asks each provider again, so whether repositories share clients or preferences
    // depends on how those providers are bound.
    return newInstance(performanceProvider.get(), analyticsProvider.get(), crashlyticsProvider.get(), batchSdkWrapperProvider.get(), crashTrackingPreferenceProvider.get(), performanceTrackingPreferenceProvider.get(), analyticsTrackingPreferenceProvider.get());
  }

  // Providers are stored unchecked; a null one shows up only later, as a failure when get calls
  // it.
  public static PrivacyRepository_Factory create(Provider<FirebasePerformance> performanceProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<BatchSdkWrapper> batchSdkWrapperProvider,
      Provider<BooleanPreference> crashTrackingPreferenceProvider,
      Provider<BooleanPreference> performanceTrackingPreferenceProvider,
      Provider<BooleanPreference> analyticsTrackingPreferenceProvider) {
    return new PrivacyRepository_Factory(performanceProvider, analyticsProvider, crashlyticsProvider, batchSdkWrapperProvider, crashTrackingPreferenceProvider, performanceTrackingPreferenceProvider, analyticsTrackingPreferenceProvider);
  }

  // Builds the repository from ready values without providers; the preferences go in crash,
  // performance, analytics order, matching the constructor call below.
  public static PrivacyRepository newInstance(FirebasePerformance performance,
      FirebaseAnalytics analytics, FirebaseCrashlytics crashlytics, BatchSdkWrapper batchSdkWrapper,
      BooleanPreference crashTrackingPreference, BooleanPreference performanceTrackingPreference,
      BooleanPreference analyticsTrackingPreference) {
    return new PrivacyRepository(performance, analytics, crashlytics, batchSdkWrapper, crashTrackingPreference, performanceTrackingPreference, analyticsTrackingPreference);
  }
}
