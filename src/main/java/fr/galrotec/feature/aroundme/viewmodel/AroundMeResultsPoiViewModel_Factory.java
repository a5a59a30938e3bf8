/*
 * Builds AroundMeResultsPoiViewModel for injection. The create method stores five providers, and
 * each get call resolves them and passes the values to newInstance, which runs the constructor.
 * The qualifier metadata is empty, so every dependency is matched by its type alone.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.ObserveAroundMeResultsPoiUseCase;
import fr.galrotec.domain.aroundme.usecase.RefreshAroundMeResultsPoiUseCase;
import fr.galrotec.feature.aroundme.mappers.AroundMePoiStaticResultUiConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeResultsPoiViewModel_Factory implements Factory<AroundMeResultsPoiViewModel> {
  /**
   * Stored as providers, so resolution happens per get call rather than when the factory is built.
   * Each binding's scope decides whether the object returned is new or shared.
   */
  private final Provider<ObserveAroundMeResultsPoiUseCase> observeUseCaseProvider;

  private final Provider<RefreshAroundMeResultsPoiUseCase> refreshUseCaseProvider;

  private final Provider<AroundMePoiStaticResultUiConverter> converterProvider;

  private final Provider<AroundMeTracker> trackerProvider;

  private final Provider<SavedStateHandle> handleProvider;

  /**
   * Private; the container reaches it through create, which keeps the argument order.
   */
  private AroundMeResultsPoiViewModel_Factory(
      Provider<ObserveAroundMeResultsPoiUseCase> observeUseCaseProvider,
      Provider<RefreshAroundMeResultsPoiUseCase> refreshUseCaseProvider,
      Provider<AroundMePoiStaticResultUiConverter> converterProvider,
      Provider<AroundMeTracker> trackerProvider, Provider<SavedStateHandle> handleProvider) {
    this.observeUseCaseProvider = observeUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.converterProvider = converterProvider;
    this.trackerProvider = trackerProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public AroundMeResultsPoiViewModel get() {
    // Argument order follows the constructor, which takes the SavedStateHandle last here. Each
    // provider is read once per call.
    return newInstance(observeUseCaseProvider.get(), refreshUseCaseProvider.get(), converterProvider.get(), trackerProvider.get(), handleProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved yet.
   */
  public static AroundMeResultsPoiViewModel_Factory create(
      Provider<ObserveAroundMeResultsPoiUseCase> observeUseCaseProvider,
      Provider<RefreshAroundMeResultsPoiUseCase> refreshUseCaseProvider,
      Provider<AroundMePoiStaticResultUiConverter> converterProvider,
      Provider<AroundMeTracker> trackerProvider, Provider<SavedStateHandle> handleProvider) {
    return new AroundMeResultsPoiViewModel_Factory(observeUseCaseProvider, refreshUseCaseProvider, converterProvider, trackerProvider, handleProvider);
  }

  /**
   * Shared construction path for get and for callers holding already-resolved dependencies.
   */
  public static AroundMeResultsPoiViewModel newInstance(
      ObserveAroundMeResultsPoiUseCase observeUseCase,
      RefreshAroundMeResultsPoiUseCase refreshUseCase,
      AroundMePoiStaticResultUiConverter converter, AroundMeTracker tracker,
      SavedStateHandle handle) {
    return new AroundMeResultsPoiViewModel(observeUseCase, refreshUseCase, converter, tracker, handle);
  }
}
