/*
 * Supplies RatingViewModel objects. create stores four providers: app config, remote config
 * repository, trigger manager and tracker. Each get call resolves all four and passes them to
 * newInstance in that order, which must match RatingViewModel's constructor. The trigger manager
 * and repository come from their own factories, so each view model built here receives whatever
 * those providers return.
 */
package fr.galrotec.feature.rating.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.rating.repository.RatingRemoteConfigRepository;
import fr.galrotec.feature.rating.tracker.RatingTracker;
import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<RatingRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<RatingTriggerManager> triggerManagerProvider;

  private final Provider<RatingTracker> trackerProvider;

  /**
   * The constructor is private, so instances come only through create. Nothing is resolved until
   * get.
   */
  private RatingViewModel_Factory(Provider<AppConfig> appConfigProvider,
      Provider<RatingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RatingTriggerManager> triggerManagerProvider, Provider<RatingTracker> trackerProvider) {
    this.appConfigProvider = appConfigProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.triggerManagerProvider = triggerManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RatingViewModel get() {
    // A new view model is built on each call; nothing is cached here.
    return newInstance(appConfigProvider.get(), remoteConfigRepositoryProvider.get(), triggerManagerProvider.get(), trackerProvider.get());
  }

  public static RatingViewModel_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<RatingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RatingTriggerManager> triggerManagerProvider,
      Provider<RatingTracker> trackerProvider) {
    return new RatingViewModel_Factory(appConfigProvider, remoteConfigRepositoryProvider, triggerManagerProvider, trackerProvider);
  }

  /**
   * Builds the view model from ready objects without any provider.
   */
  public static RatingViewModel newInstance(AppConfig appConfig,
      RatingRemoteConfigRepository remoteConfigRepository, RatingTriggerManager triggerManager,
      RatingTracker tracker) {
    return new RatingViewModel(appConfig, remoteConfigRepository, triggerManager, tracker);
  }
}
