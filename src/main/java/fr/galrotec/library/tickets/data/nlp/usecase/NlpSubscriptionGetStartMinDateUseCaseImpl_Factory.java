/*
 * Builds NlpSubscriptionGetStartMinDateUseCaseImpl objects for Dagger. It draws on providers for
 * the coroutine context, current source type, catalog repository and time repository. create
 * stores the providers, and each get resolves all four in constructor order and calls newInstance.
 * Nothing is cached, so every get returns a new use case.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;

/**
 * Both annotations are empty: no scope on the target, and none of its parameters is qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSubscriptionGetStartMinDateUseCaseImpl_Factory implements Factory<NlpSubscriptionGetStartMinDateUseCaseImpl> {
  /**
   * Providers stay unresolved until get, so creating the factory does not touch the catalog or
   * time repositories.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  /**
   * Private constructor; create is the only entry point.
   */
  private NlpSubscriptionGetStartMinDateUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.sourceTypeUseCaseProvider = sourceTypeUseCaseProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public NlpSubscriptionGetStartMinDateUseCaseImpl get() {
    // Resolution order is coroutine context, source type, catalog, time, evaluated left to right.
    // The order must keep matching newInstance, because the arguments are positional.
    return newInstance(coroutineContextProvider.get(), sourceTypeUseCaseProvider.get(), catalogRepositoryProvider.get(), timeRepositoryProvider.get());
  }

  public static NlpSubscriptionGetStartMinDateUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new NlpSubscriptionGetStartMinDateUseCaseImpl_Factory(coroutineContextProvider, sourceTypeUseCaseProvider, catalogRepositoryProvider, timeRepositoryProvider);
  }

  /**
   * Builds the use case directly from resolved dependencies instead of providers.
   */
  public static NlpSubscriptionGetStartMinDateUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      GetCurrentSourceTypeUseCase sourceTypeUseCase, CatalogRepository catalogRepository,
      TimeRepository timeRepository) {
    return new NlpSubscriptionGetStartMinDateUseCaseImpl(coroutineContextProvider, sourceTypeUseCase, catalogRepository, timeRepository);
  }
}
