/*
 * Builds a StationAccessDataSourceLegacyImpl around a LocalPublicTransportsDao, taking the DAO
 * from a provider at the moment an instance is requested.
 */
package fr.galrotec.library.poi.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class StationAccessDataSourceLegacyImpl_Factory implements Factory<StationAccessDataSourceLegacyImpl> {
  private final Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider;

  public StationAccessDataSourceLegacyImpl_Factory(
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    this.localPublicTransportsDaoProvider = localPublicTransportsDaoProvider;
  }

  // Creates a new data source on every call; the DAO provider decides whether the DAO itself is
  // shared.
  @Override
  public StationAccessDataSourceLegacyImpl get() {
    return newInstance(localPublicTransportsDaoProvider.get());
  }

  public static StationAccessDataSourceLegacyImpl_Factory create(
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    return new StationAccessDataSourceLegacyImpl_Factory(localPublicTransportsDaoProvider);
  }

  // Direct construction path for callers that already hold a DAO and need no provider.
  public static StationAccessDataSourceLegacyImpl newInstance(
      LocalPublicTransportsDao localPublicTransportsDao) {
    return new StationAccessDataSourceLegacyImpl(localPublicTransportsDao);
  }
}
