/*
 * Builds AroundMeCommercialViewModel for dependency injection. create stores six providers: saved
 * state, observe and refresh use cases for business place details, the tracker, a converter for
 * static place results, and a Context. Each get call resolves them all once, in constructor order,
 * and hands them to newInstance. Nothing is cached, so each call yields a new view model.
 * newInstance can also build one directly from dependencies the caller already holds.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.ObserveBusinessPoiDetailsUseCase;
import fr.galrotec.domain.aroundme.usecase.RefreshBusinessPoiDetailsUseCase;
import fr.galrotec.feature.aroundme.mappers.AroundMePoiStaticResultUiConverter;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AroundMeCommercialViewModel_Factory implements Factory<AroundMeCommercialViewModel> {
  /**
   * Providers are kept instead of values, so every dependency is resolved at each get and not when
   * the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveBusinessPoiDetailsUseCase> observeBusinessPoiDetailsUseCaseProvider;

  private final Provider<RefreshBusinessPoiDetailsUseCase> refreshBusinessPoiDetailsUseCaseProvider;

  private final Provider<AroundMeTracker> trackerProvider;

  private final Provider<AroundMePoiStaticResultUiConverter> poiStaticResultUiConverterProvider;

  /**
   * Given the ApplicationContext qualifier recorded on the class, the Context delivered here is
   * the application context bound by Hilt, not an activity context.
   */
  private final Provider<Context> contextProvider;

  private AroundMeCommercialViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveBusinessPoiDetailsUseCase> observeBusinessPoiDetailsUseCaseProvider,
      Provider<RefreshBusinessPoiDetailsUseCase> refreshBusinessPoiDetailsUseCaseProvider,
      Provider<AroundMeTracker> trackerProvider,
      Provider<AroundMePoiStaticResultUiConverter> poiStaticResultUiConverterProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeBusinessPoiDetailsUseCaseProvider = observeBusinessPoiDetailsUseCaseProvider;
    this.refreshBusinessPoiDetailsUseCaseProvider = refreshBusinessPoiDetailsUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.poiStaticResultUiConverterProvider = poiStaticResultUiConverterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AroundMeCommercialViewModel get() {
    // Each provider is queried once per call in constructor order. Whether the observe and refresh
    // use cases are shared between view models depends on their providers' scoping.
    return newInstance(savedStateHandleProvider.get(), observeBusinessPoiDetailsUseCaseProvider.get(), refreshBusinessPoiDetailsUseCaseProvider.get(), trackerProvider.get(), poiStaticResultUiConverterProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point used in place of the private constructor; it stores the providers without
   * resolving them.
   */
  public static AroundMeCommercialViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveBusinessPoiDetailsUseCase> observeBusinessPoiDetailsUseCaseProvider,
      Provider<RefreshBusinessPoiDetailsUseCase> refreshBusinessPoiDetailsUseCaseProvider,
      Provider<AroundMeTracker> trackerProvider,
      Provider<AroundMePoiStaticResultUiConverter> poiStaticResultUiConverterProvider,
      Provider<Context> contextProvider) {
    return new AroundMeCommercialViewModel_Factory(savedStateHandleProvider, observeBusinessPoiDetailsUseCaseProvider, refreshBusinessPoiDetailsUseCaseProvider, trackerProvider, poiStaticResultUiConverterProvider, contextProvider);
  }

  /**
   * Calls the constructor directly, with the same argument order as get, so a constructor change
   * must be mirrored in both methods.
   */
  public static AroundMeCommercialViewModel newInstance(SavedStateHandle savedStateHandle,
      ObserveBusinessPoiDetailsUseCase observeBusinessPoiDetailsUseCase,
      RefreshBusinessPoiDetailsUseCase refreshBusinessPoiDetailsUseCase, AroundMeTracker tracker,
      AroundMePoiStaticResultUiConverter poiStaticResultUiConverter, Context context) {
    return new AroundMeCommercialViewModel(savedStateHandle, observeBusinessPoiDetailsUseCase, refreshBusinessPoiDetailsUseCase, tracker, poiStaticResultUiConverter, context);
  }
}
