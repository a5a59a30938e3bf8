/*
 * Supplies MicromobilityPoisRepositoryImpl to the graph by combining the micromobility POI API
 * with a MicromobilityProvidersRepository from the booking unlock domain. get resolves both
 * providers and passes them to newInstance, which calls the constructor, and create is the entry
 * point that stores the providers.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryMicromobilityPoisApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityPoisRepositoryImpl_Factory implements Factory<MicromobilityPoisRepositoryImpl> {
  private final Provider<PointsOfInterestQueryMicromobilityPoisApi> apiProvider;

  /**
   * This provider serves a repository from another domain package, so the graph must also contain
   * a binding for MicromobilityProvidersRepository or the build fails.
   */
  private final Provider<MicromobilityProvidersRepository> providersRepositoryProvider;

  private MicromobilityPoisRepositoryImpl_Factory(
      Provider<PointsOfInterestQueryMicromobilityPoisApi> apiProvider,
      Provider<MicromobilityProvidersRepository> providersRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.providersRepositoryProvider = providersRepositoryProvider;
  }

  @Override
  public MicromobilityPoisRepositoryImpl get() {
    // No scope is declared, so each get builds a new repository from freshly obtained
    // dependencies.
    return newInstance(apiProvider.get(), providersRepositoryProvider.get());
  }

  public static MicromobilityPoisRepositoryImpl_Factory create(
      Provider<PointsOfInterestQueryMicromobilityPoisApi> apiProvider,
      Provider<MicromobilityProvidersRepository> providersRepositoryProvider) {
    return new MicromobilityPoisRepositoryImpl_Factory(apiProvider, providersRepositoryProvider);
  }

  public static MicromobilityPoisRepositoryImpl newInstance(
      PointsOfInterestQueryMicromobilityPoisApi api,
      MicromobilityProvidersRepository providersRepository) {
    return new MicromobilityPoisRepositoryImpl(api, providersRepository);
  }
}
