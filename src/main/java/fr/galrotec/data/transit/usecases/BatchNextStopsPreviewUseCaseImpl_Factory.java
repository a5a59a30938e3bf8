/*
 * Builds BatchNextStopsPreviewUseCaseImpl objects for the Dagger object graph. The graph gets this
 * factory through create with two providers. Each later get call pulls a CoroutineContextProvider
 * and a NextStopsRepository from them and passes both to newInstance. Only the providers are
 * stored, so every get asks them again, and whether the instances are shared depends on how those
 * providers are bound. The Singleton scope metadata tells the component to cache the result; this
 * class itself keeps no instance.
 */
package fr.galrotec.data.transit.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.repositories.NextStopsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BatchNextStopsPreviewUseCaseImpl_Factory implements Factory<BatchNextStopsPreviewUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NextStopsRepository> nextStopsRepository;

  private BatchNextStopsPreviewUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRepository> nextStopsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.nextStopsRepository = nextStopsRepository;
  }

  @Override
  public BatchNextStopsPreviewUseCaseImpl get() {
    // The arguments must stay in constructor order, coroutine context first and repository second.
    return newInstance(coroutineContextProvider.get(), nextStopsRepository.get());
  }

  public static BatchNextStopsPreviewUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRepository> nextStopsRepository) {
    return new BatchNextStopsPreviewUseCaseImpl_Factory(coroutineContextProvider, nextStopsRepository);
  }

  public static BatchNextStopsPreviewUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, NextStopsRepository nextStopsRepository) {
    return new BatchNextStopsPreviewUseCaseImpl(coroutineContextProvider, nextStopsRepository);
  }
}
