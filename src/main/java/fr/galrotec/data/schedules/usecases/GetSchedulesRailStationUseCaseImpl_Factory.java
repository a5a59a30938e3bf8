/*
 * Builds GetSchedulesRailStationUseCaseImpl for Dagger from a CoroutineContextProvider and the
 * station details repository. It follows the same sequence as the bus station factory: create
 * keeps the providers, get resolves them, and newInstance calls the constructor. Because that
 * repository is bound @Singleton, the rail and bus use cases work against one shared repository
 * instance.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetSchedulesRailStationUseCaseImpl_Factory implements Factory<GetSchedulesRailStationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesStationDetailsRepository> repositoryProvider;

  private GetSchedulesRailStationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesStationDetailsRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSchedulesRailStationUseCaseImpl get() {
    // The two providers are resolved in constructor order: coroutine context, then repository.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static GetSchedulesRailStationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesStationDetailsRepository> repositoryProvider) {
    return new GetSchedulesRailStationUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  // Static constructor call shared by get and by any caller holding plain values.
  public static GetSchedulesRailStationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesStationDetailsRepository repository) {
    return new GetSchedulesRailStationUseCaseImpl(coroutineContextProvider, repository);
  }
}
