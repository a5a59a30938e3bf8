/*
 * Constructs PerturbationsDetailViewModel for Dagger from three dependencies: the
 * situation-details flow use case, the converter to perturbation UI models and the coroutine
 * context provider. get pulls one value from each provider and passes them to newInstance, so
 * every call yields a new view model with freshly resolved dependencies. create and newInstance
 * are the static ways to build the factory or the view model directly.
 */
package fr.galrotec.feature.traffic.list.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsFlowUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerturbationsDetailViewModel_Factory implements Factory<PerturbationsDetailViewModel> {
  private final Provider<GetTrafficSituationDetailsFlowUseCase> useCaseProvider;

  private final Provider<TrafficLineSituationDetailsToPerturbationUiModelConverter> converterProvider;

  private final Provider<CoroutineContextProvider> contextProviderProvider;

  public PerturbationsDetailViewModel_Factory(
      Provider<GetTrafficSituationDetailsFlowUseCase> useCaseProvider,
      Provider<TrafficLineSituationDetailsToPerturbationUiModelConverter> converterProvider,
      Provider<CoroutineContextProvider> contextProviderProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
    this.contextProviderProvider = contextProviderProvider;
  }

  @Override
  public PerturbationsDetailViewModel get() {
    // Each provider is read once per call, left to right in the order the constructor takes its
    // parameters; if one throws, later providers are not read and no view model is built.
    return newInstance(useCaseProvider.get(), converterProvider.get(), contextProviderProvider.get());
  }

  public static PerturbationsDetailViewModel_Factory create(
      Provider<GetTrafficSituationDetailsFlowUseCase> useCaseProvider,
      Provider<TrafficLineSituationDetailsToPerturbationUiModelConverter> converterProvider,
      Provider<CoroutineContextProvider> contextProviderProvider) {
    return new PerturbationsDetailViewModel_Factory(useCaseProvider, converterProvider, contextProviderProvider);
  }

  public static PerturbationsDetailViewModel newInstance(
      GetTrafficSituationDetailsFlowUseCase getTrafficSituationDetailsFlowUseCase,
      TrafficLineSituationDetailsToPerturbationUiModelConverter converter,
      CoroutineContextProvider coroutineContextProvider) {
    return new PerturbationsDetailViewModel(getTrafficSituationDetailsFlowUseCase, converter, coroutineContextProvider);
  }
}
