/*
 * Builds TrafficLineSituationDetailsViewModel instances for Dagger. create() stores five
 * providers, and get() reads one value from each at call time. It passes them in constructor order
 * to newInstance(), which invokes the view model constructor. The SavedStateHandle is among these
 * values, so each instance receives the handle bound in the ViewModelComponent that requests it.
 */
package fr.galrotec.feature.traffic.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase;
import fr.galrotec.domain.traffic.analytics.TrafficTracker;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationDetailsUseCase;
import fr.galrotec.feature.traffic.mappers.LineSituationDetailsMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficLineSituationDetailsViewModel_Factory implements Factory<TrafficLineSituationDetailsViewModel> {
  /**
   * Resolved on each get() call, so the handle belongs to the component doing the injection rather
   * than being fixed when the factory is made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TrafficTracker> trafficTrackerProvider;

  private final Provider<GetTrafficLineSituationDetailsUseCase> lineSituationDetailsUseCaseProvider;

  private final Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider;

  private final Provider<LineSituationDetailsMapper> lineSituationDetailsMapperProvider;

  private TrafficLineSituationDetailsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TrafficTracker> trafficTrackerProvider,
      Provider<GetTrafficLineSituationDetailsUseCase> lineSituationDetailsUseCaseProvider,
      Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider,
      Provider<LineSituationDetailsMapper> lineSituationDetailsMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.trafficTrackerProvider = trafficTrackerProvider;
    this.lineSituationDetailsUseCaseProvider = lineSituationDetailsUseCaseProvider;
    this.dismissEditorialUseCaseProvider = dismissEditorialUseCaseProvider;
    this.lineSituationDetailsMapperProvider = lineSituationDetailsMapperProvider;
  }

  @Override
  public TrafficLineSituationDetailsViewModel get() {
    // Providers are called in the same order as the constructor parameters. If one of them throws,
    // no view model is created.
    return newInstance(savedStateHandleProvider.get(), trafficTrackerProvider.get(), lineSituationDetailsUseCaseProvider.get(), dismissEditorialUseCaseProvider.get(), lineSituationDetailsMapperProvider.get());
  }

  public static TrafficLineSituationDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TrafficTracker> trafficTrackerProvider,
      Provider<GetTrafficLineSituationDetailsUseCase> lineSituationDetailsUseCaseProvider,
      Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider,
      Provider<LineSituationDetailsMapper> lineSituationDetailsMapperProvider) {
    // Returns a new factory per call, holding the given providers without resolving any of them.
    return new TrafficLineSituationDetailsViewModel_Factory(savedStateHandleProvider, trafficTrackerProvider, lineSituationDetailsUseCaseProvider, dismissEditorialUseCaseProvider, lineSituationDetailsMapperProvider);
  }

  public static TrafficLineSituationDetailsViewModel newInstance(
      SavedStateHandle savedStateHandle, TrafficTracker trafficTracker,
      GetTrafficLineSituationDetailsUseCase lineSituationDetailsUseCase,
      DismissEditorialUseCase dismissEditorialUseCase,
      LineSituationDetailsMapper lineSituationDetailsMapper) {
    // Every argument type differs, so passing the arguments out of constructor order would fail to
    // compile instead of swapping values.
    return new TrafficLineSituationDetailsViewModel(savedStateHandle, trafficTracker, lineSituationDetailsUseCase, dismissEditorialUseCase, lineSituationDetailsMapper);
  }
}
