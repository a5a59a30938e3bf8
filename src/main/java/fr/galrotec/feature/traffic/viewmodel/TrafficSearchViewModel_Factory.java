/*
 * Builds TrafficSearchViewModel instances for Dagger. create wraps three providers into a factory;
 * get pulls one dependency from each provider on every call and hands them to newInstance, which
 * runs the view model constructor. newInstance can also be called directly with objects already at
 * hand, bypassing the providers.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.usecases.GetLinesSearchUseCase;
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase;
import fr.galrotec.domain.traffic.analytics.TrafficTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficSearchViewModel_Factory implements Factory<TrafficSearchViewModel> {
  private final Provider<GetLinesSearchUseCase> getLinesSearchUseCaseProvider;

  private final Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider;

  private final Provider<TrafficTracker> trafficTrackerProvider;

  private TrafficSearchViewModel_Factory(
      Provider<GetLinesSearchUseCase> getLinesSearchUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<TrafficTracker> trafficTrackerProvider) {
    this.getLinesSearchUseCaseProvider = getLinesSearchUseCaseProvider;
    this.saveLineSelectedUseCaseProvider = saveLineSelectedUseCaseProvider;
    this.trafficTrackerProvider = trafficTrackerProvider;
  }

  @Override
  public TrafficSearchViewModel get() {
    // Providers are read in constructor-argument order, and each call to get yields a new view
    // model because nothing here caches the result.
    return newInstance(getLinesSearchUseCaseProvider.get(), saveLineSelectedUseCaseProvider.get(), trafficTrackerProvider.get());
  }

  /**
   * This is the only way to obtain a factory, because the constructor is private; the providers
   * are stored as given, with no null check.
   */
  public static TrafficSearchViewModel_Factory create(
      Provider<GetLinesSearchUseCase> getLinesSearchUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<TrafficTracker> trafficTrackerProvider) {
    return new TrafficSearchViewModel_Factory(getLinesSearchUseCaseProvider, saveLineSelectedUseCaseProvider, trafficTrackerProvider);
  }

  public static TrafficSearchViewModel newInstance(GetLinesSearchUseCase getLinesSearchUseCase,
      SaveLineSelectedUseCase saveLineSelectedUseCase, TrafficTracker trafficTracker) {
    return new TrafficSearchViewModel(getLinesSearchUseCase, saveLineSelectedUseCase, trafficTracker);
  }
}
