/*
 * Creates StopAreaAccessPoisRepositoryLegacyImpl instances that wrap a LocalPublicTransportsDao
 * resolved through a provider. The same DAO type also feeds LocalPublicTransportsMapixDataSource,
 * so what is shared depends on how the component provides the DAO. No scope is recorded for this
 * repository.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopAreaAccessPoisRepositoryLegacyImpl_Factory implements Factory<StopAreaAccessPoisRepositoryLegacyImpl> {
  private final Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider;

  public StopAreaAccessPoisRepositoryLegacyImpl_Factory(
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    this.localPublicTransportsDaoProvider = localPublicTransportsDaoProvider;
  }

  @Override
  public StopAreaAccessPoisRepositoryLegacyImpl get() {
    // Every get() resolves the DAO again and returns a separate repository.
    return newInstance(localPublicTransportsDaoProvider.get());
  }

  public static StopAreaAccessPoisRepositoryLegacyImpl_Factory create(
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    return new StopAreaAccessPoisRepositoryLegacyImpl_Factory(localPublicTransportsDaoProvider);
  }

  // Constructs the repository from a DAO already in hand, skipping the provider.
  public static StopAreaAccessPoisRepositoryLegacyImpl newInstance(
      LocalPublicTransportsDao localPublicTransportsDao) {
    return new StopAreaAccessPoisRepositoryLegacyImpl(localPublicTransportsDao);
  }
}
