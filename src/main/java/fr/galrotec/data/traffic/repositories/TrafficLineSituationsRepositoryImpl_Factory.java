/*
 * Feeds TrafficLineSituationsRepositoryImpl to Dagger from three providers: the situations mapper
 * and two situations API clients, one of them keyed by line id. create stores the providers, get
 * resolves each and calls newInstance, and newInstance invokes the constructor with its arguments
 * unchanged.
 */
package fr.galrotec.data.traffic.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsApi;
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsByLineIdApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrafficLineSituationsRepositoryImpl_Factory implements Factory<TrafficLineSituationsRepositoryImpl> {
  /**
   * Field order mirrors the repository constructor, with the mapper first. The alert situations
   * repository factory takes the API before the mapper instead.
   */
  private final Provider<TrafficLineSituationsMapper> mapper;

  private final Provider<SituationsLineSituationsApi> lineSituationsApi;

  private final Provider<SituationsLineSituationsByLineIdApi> lineSituationsByLineIdApi;

  private TrafficLineSituationsRepositoryImpl_Factory(Provider<TrafficLineSituationsMapper> mapper,
      Provider<SituationsLineSituationsApi> lineSituationsApi,
      Provider<SituationsLineSituationsByLineIdApi> lineSituationsByLineIdApi) {
    this.mapper = mapper;
    this.lineSituationsApi = lineSituationsApi;
    this.lineSituationsByLineIdApi = lineSituationsByLineIdApi;
  }

  @Override
  public TrafficLineSituationsRepositoryImpl get() {
    // Each get asks every provider once, mapper first, and returns a fresh repository. If the
    // mapper's binding is scoped, several repositories may share one mapper.
    return newInstance(mapper.get(), lineSituationsApi.get(), lineSituationsByLineIdApi.get());
  }

  public static TrafficLineSituationsRepositoryImpl_Factory create(
      Provider<TrafficLineSituationsMapper> mapper,
      Provider<SituationsLineSituationsApi> lineSituationsApi,
      Provider<SituationsLineSituationsByLineIdApi> lineSituationsByLineIdApi) {
    return new TrafficLineSituationsRepositoryImpl_Factory(mapper, lineSituationsApi, lineSituationsByLineIdApi);
  }

  public static TrafficLineSituationsRepositoryImpl newInstance(TrafficLineSituationsMapper mapper,
      SituationsLineSituationsApi lineSituationsApi,
      SituationsLineSituationsByLineIdApi lineSituationsByLineIdApi) {
    return new TrafficLineSituationsRepositoryImpl(mapper, lineSituationsApi, lineSituationsByLineIdApi);
  }
}
