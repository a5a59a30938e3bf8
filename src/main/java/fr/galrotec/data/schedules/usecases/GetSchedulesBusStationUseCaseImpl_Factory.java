/*
 * Builds GetSchedulesBusStationUseCaseImpl for Dagger from a CoroutineContextProvider and the
 * station details repository. create stores both providers; get resolves them and passes them to
 * newInstance, which runs the constructor. The repository provider yields the @Singleton
 * SchedulesStationDetailsRepository bound in SchedulesDataModule, the same instance the rail
 * station use case receives.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * Records that the implementation class is scoped javax.inject.Singleton, so the component builds
 * it once and reuses it, though its binding in SchedulesDataModule adds no scope.
 */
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
public final class GetSchedulesBusStationUseCaseImpl_Factory implements Factory<GetSchedulesBusStationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesStationDetailsRepository> repositoryProvider;

  private GetSchedulesBusStationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesStationDetailsRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSchedulesBusStationUseCaseImpl get() {
    // Coroutine context first, repository second, matching the constructor signature.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static GetSchedulesBusStationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesStationDetailsRepository> repositoryProvider) {
    return new GetSchedulesBusStationUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  // Takes already resolved values; get delegates here so construction lives in one place.
  public static GetSchedulesBusStationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesStationDetailsRepository repository) {
    return new GetSchedulesBusStationUseCaseImpl(coroutineContextProvider, repository);
  }
}
