/*
 * Supplies NextStopsRunnableFactory objects to Dagger from an Executor, a GetNextStopsViewUseCase
 * and a GetFirstLastStopsUseCase. get() pulls each dependency from its provider and passes them,
 * in that order, to newInstance, which calls the constructor. Unlike the other factories shown in
 * this package, its scope metadata records javax.inject.Singleton. A component is therefore
 * expected to wrap this factory so that one instance is shared. The factory itself still builds a
 * new object on every get().
 */
package fr.galrotec.feature.nextstops.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase;
import fr.galrotec.feature.nextstops.usecase.GetFirstLastStopsUseCase;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Singleton scope means a component caches the result; this class does not cache anything itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NextStopsRunnableFactory_Factory implements Factory<NextStopsRunnableFactory> {
  private final Provider<Executor> executorProvider;

  private final Provider<GetNextStopsViewUseCase> nextStopsViewUseCaseProvider;

  private final Provider<GetFirstLastStopsUseCase> firstLastStopsUseCaseProvider;

  public NextStopsRunnableFactory_Factory(Provider<Executor> executorProvider,
      Provider<GetNextStopsViewUseCase> nextStopsViewUseCaseProvider,
      Provider<GetFirstLastStopsUseCase> firstLastStopsUseCaseProvider) {
    this.executorProvider = executorProvider;
    this.nextStopsViewUseCaseProvider = nextStopsViewUseCaseProvider;
    this.firstLastStopsUseCaseProvider = firstLastStopsUseCaseProvider;
  }

  @Override
  public NextStopsRunnableFactory get() {
    // Every call here creates a new runnable factory, so sharing only happens through the
    // component's scoped wrapper.
    return newInstance(executorProvider.get(), nextStopsViewUseCaseProvider.get(), firstLastStopsUseCaseProvider.get());
  }

  public static NextStopsRunnableFactory_Factory create(Provider<Executor> executorProvider,
      Provider<GetNextStopsViewUseCase> nextStopsViewUseCaseProvider,
      Provider<GetFirstLastStopsUseCase> firstLastStopsUseCaseProvider) {
    return new NextStopsRunnableFactory_Factory(executorProvider, nextStopsViewUseCaseProvider, firstLastStopsUseCaseProvider);
  }

  public static NextStopsRunnableFactory newInstance(Executor executor,
      GetNextStopsViewUseCase nextStopsViewUseCase,
      GetFirstLastStopsUseCase firstLastStopsUseCase) {
    // Arguments follow the constructor order: executor, next-stops view use case, first/last stops
    // use case.
    return new NextStopsRunnableFactory(executor, nextStopsViewUseCase, firstLastStopsUseCase);
  }
}
