/*
 * Builds TransitZoneScreenViewModel from six dependencies. create stores one provider per
 * constructor parameter. Each get call resolves all six in constructor order and hands them to
 * newInstance, which calls the constructor. newInstance can also be called directly with ready
 * values, bypassing the providers. Since each get produces a new view model, keeping one instance
 * per screen is left to whatever calls the factory.
 */
package fr.galrotec.feature.transit.zone.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.domain.transit.usecases.GetTransitZoneDetailsUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

/**
 * The qualifier named here marks the RefreshTimeFlow binding that refreshTimeFlowProvider is drawn
 * from; an unqualified RefreshTimeFlow binding is a different dependency.
 */
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TransitZoneScreenViewModel_Factory implements Factory<TransitZoneScreenViewModel> {
  // Supplies the SavedStateHandle passed as the first constructor argument.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetTransitZoneDetailsUseCase> getTransitZoneDetailsUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<TransitTracker> trackerProvider;

  // Resolved last in get, after the other five dependencies have already been created.
  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private TransitZoneScreenViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTransitZoneDetailsUseCase> getTransitZoneDetailsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<TransitTracker> trackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getTransitZoneDetailsUseCaseProvider = getTransitZoneDetailsUseCaseProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
  }

  @Override
  public TransitZoneScreenViewModel get() {
    // The providers are queried on every call, so two calls give two view models; if any provider
    // throws, the constructor never runs.
    return newInstance(savedStateHandleProvider.get(), getTransitZoneDetailsUseCaseProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), trackerProvider.get(), refreshTimeFlowProvider.get());
  }

  // Only stores the providers; nothing is resolved or checked until get is called.
  public static TransitZoneScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTransitZoneDetailsUseCase> getTransitZoneDetailsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<TransitTracker> trackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider) {
    return new TransitZoneScreenViewModel_Factory(savedStateHandleProvider, getTransitZoneDetailsUseCaseProvider, batchNextStopsPreviewUseCaseProvider, getDisplayAdsUseCaseProvider, trackerProvider, refreshTimeFlowProvider);
  }

  // Passes the values unchanged and in constructor order, with no null checks.
  public static TransitZoneScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      GetTransitZoneDetailsUseCase getTransitZoneDetailsUseCase,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase, TransitTracker tracker,
      RefreshTimeFlow refreshTimeFlow) {
    return new TransitZoneScreenViewModel(savedStateHandle, getTransitZoneDetailsUseCase, batchNextStopsPreviewUseCase, getDisplayAdsUseCase, tracker, refreshTimeFlow);
  }
}
