/*
 * Builds GetSchedulesZoneUseCaseImpl for Dagger from a CoroutineContextProvider and the zone
 * repository. create stores the providers, get resolves both, and newInstance runs the
 * constructor. The zone repository arrives as the @Singleton instance bound in
 * SchedulesDataModule.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * Empty scope metadata: neither the class nor its binding is scoped, so each injection gets a new
 * use case wrapping the shared zone repository.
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
public final class GetSchedulesZoneUseCaseImpl_Factory implements Factory<GetSchedulesZoneUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesZoneRepository> repositoryProvider;

  private GetSchedulesZoneUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSchedulesZoneUseCaseImpl get() {
    // Resolution happens per call, in constructor order: coroutine context, then repository.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static GetSchedulesZoneUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> repositoryProvider) {
    return new GetSchedulesZoneUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  public static GetSchedulesZoneUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesZoneRepository repository) {
    // The only place the constructor is called.
    return new GetSchedulesZoneUseCaseImpl(coroutineContextProvider, repository);
  }
}
