/*
 * Builds SchedulesLineDetailsUseCaseImpl for Dagger from a CoroutineContextProvider and the line
 * repository. create keeps the providers; get resolves them and passes them to newInstance, which
 * calls the constructor. Neither this use case nor the line repository is scoped, so each get
 * yields a new use case holding its own new line repository.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * No scope recorded, so the component does not cache the use case between injections.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesLineDetailsUseCaseImpl_Factory implements Factory<SchedulesLineDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesLineRepository> repositoryProvider;

  private SchedulesLineDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesLineRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SchedulesLineDetailsUseCaseImpl get() {
    // Each call resolves the repository afresh, so no two use cases built here share a line
    // repository.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static SchedulesLineDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesLineRepository> repositoryProvider) {
    return new SchedulesLineDetailsUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  // Static path for callers with plain values, and the single constructor call.
  public static SchedulesLineDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesLineRepository repository) {
    return new SchedulesLineDetailsUseCaseImpl(coroutineContextProvider, repository);
  }
}
