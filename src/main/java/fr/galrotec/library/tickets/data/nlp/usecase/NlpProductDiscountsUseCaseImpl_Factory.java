/*
 * Creates NlpProductDiscountsUseCaseImpl objects for Dagger from a discounts repository provider
 * and a coroutine context provider. create wraps the two providers once. Each get then pulls one
 * value from each provider and builds a new use case through newInstance, without keeping it.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpGetProductsDiscountRepository;

/**
 * Both metadata annotations are empty: the target has no scope annotation, and none of its
 * injected parameters carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpProductDiscountsUseCaseImpl_Factory implements Factory<NlpProductDiscountsUseCaseImpl> {
  /**
   * Held unresolved until get runs, so the repository is not requested when the factory is built.
   */
  private final Provider<NlpGetProductsDiscountRepository> discountsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private NlpProductDiscountsUseCaseImpl_Factory(
      Provider<NlpGetProductsDiscountRepository> discountsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpProductDiscountsUseCaseImpl get() {
    // Resolves the repository before the coroutine context, following the constructor's parameter
    // order.
    return newInstance(discountsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpProductDiscountsUseCaseImpl_Factory create(
      Provider<NlpGetProductsDiscountRepository> discountsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpProductDiscountsUseCaseImpl_Factory(discountsRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Direct construction path that takes resolved dependencies instead of providers.
   */
  public static NlpProductDiscountsUseCaseImpl newInstance(
      NlpGetProductsDiscountRepository discountsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpProductDiscountsUseCaseImpl(discountsRepository, coroutineContextProvider);
  }
}
