/*
 * Builds SchedulesLineDetailsUseCaseImpl objects from a coroutine context provider and a line
 * repository provider. The constructor or the static create stores them. Each get() resolves the
 * context first and the repository second, then passes both to newInstance, which calls the use
 * case constructor and can be used directly with dependencies a caller already has.
 */
package fr.galrotec.library.schedules.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * No scope is recorded, matching get(), which returns a new use case on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesLineDetailsUseCaseImpl_Factory implements Factory<SchedulesLineDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesLineRepository> lineRepositoryProvider;

  public SchedulesLineDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesLineRepository> lineRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.lineRepositoryProvider = lineRepositoryProvider;
  }

  @Override
  public SchedulesLineDetailsUseCaseImpl get() {
    // Both providers are consulted on each call; a null provider stored at construction surfaces
    // only here as a NullPointerException.
    return newInstance(coroutineContextProvider.get(), lineRepositoryProvider.get());
  }

  public static SchedulesLineDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesLineRepository> lineRepositoryProvider) {
    return new SchedulesLineDetailsUseCaseImpl_Factory(coroutineContextProvider, lineRepositoryProvider);
  }

  public static SchedulesLineDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesLineRepository lineRepository) {
    return new SchedulesLineDetailsUseCaseImpl(coroutineContextProvider, lineRepository);
  }
}
