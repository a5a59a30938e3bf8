/*
 * Builds RatingTriggerManager objects for the dependency graph. create stores seven providers
 * without calling them. Each get call then pulls one value from every provider and passes them to
 * newInstance in constructor order. No instance is kept between calls, so whether a manager is
 * shared is decided by the graph around this factory. newInstance can also be called on its own
 * with dependencies that are already built.
 */
package fr.galrotec.feature.rating.manager;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.rating.model.LastRate;
import fr.galrotec.feature.rating.repository.RatingRemoteConfigRepository;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.prefs.JsonPreference;
import fr.galrotec.library.core.prefs.LongPreference;
import fr.galrotec.library.core.repository.CorePrefRepository;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * The two qualifier names tell the graph which JsonPreference and which LongPreference binding to
 * inject, since other preferences of those types may exist. The empty scope annotation means no
 * scope is declared here.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.feature.rating.RatingModule.RatingLastRate",
    "fr.galrotec.feature.rating.RatingModule.RatingLaterTimestamp"
})
@DaggerGenerated
public final class RatingTriggerManager_Factory implements Factory<RatingTriggerManager> {
  private final Provider<RatingRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  // Resolved through the RatingLastRate qualifier listed above rather than by type alone.
  private final Provider<JsonPreference<LastRate>> lastRatePreferenceProvider;

  // Resolved through the RatingLaterTimestamp qualifier and passed on as the constructor's
  // rateLaterTimestamp argument.
  private final Provider<LongPreference> laterTimestampPreferenceProvider;

  private final Provider<CorePrefRepository> corePrefRepositoryProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  // The constructor is private, so instances come only through create. The providers are stored
  // but not called, so no dependency is built before get.
  private RatingTriggerManager_Factory(
      Provider<RatingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<JsonPreference<LastRate>> lastRatePreferenceProvider,
      Provider<LongPreference> laterTimestampPreferenceProvider,
      Provider<CorePrefRepository> corePrefRepositoryProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.lastRatePreferenceProvider = lastRatePreferenceProvider;
    this.laterTimestampPreferenceProvider = laterTimestampPreferenceProvider;
    this.corePrefRepositoryProvider = corePrefRepositoryProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public RatingTriggerManager get() {
    // The argument order must match newInstance, and through it RatingTriggerManager's
    // constructor. Each call resolves all seven providers again and builds a new manager.
    return newInstance(remoteConfigRepositoryProvider.get(), appConfigProvider.get(), lastRatePreferenceProvider.get(), laterTimestampPreferenceProvider.get(), corePrefRepositoryProvider.get(), reviewManagerProvider.get(), timeRepositoryProvider.get());
  }

  // Used when the graph is wired; it only wraps the providers, so calling it has no side effects
  // on them.
  public static RatingTriggerManager_Factory create(
      Provider<RatingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<JsonPreference<LastRate>> lastRatePreferenceProvider,
      Provider<LongPreference> laterTimestampPreferenceProvider,
      Provider<CorePrefRepository> corePrefRepositoryProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new RatingTriggerManager_Factory(remoteConfigRepositoryProvider, appConfigProvider, lastRatePreferenceProvider, laterTimestampPreferenceProvider, corePrefRepositoryProvider, reviewManagerProvider, timeRepositoryProvider);
  }

  // Both get and outside callers build the manager through this method, so construction happens in
  // one place.
  public static RatingTriggerManager newInstance(
      RatingRemoteConfigRepository remoteConfigRepository, AppConfig appConfig,
      JsonPreference<LastRate> lastRatePreference, LongPreference rateLaterTimestamp,
      CorePrefRepository corePrefRepository, ReviewManager reviewManager,
      TimeRepository timeRepository) {
    return new RatingTriggerManager(remoteConfigRepository, appConfig, lastRatePreference, rateLaterTimestamp, corePrefRepository, reviewManager, timeRepository);
  }
}
