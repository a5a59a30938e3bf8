/*
 * Builds a LocalPublicTransportsMapixDataSource around a LocalPublicTransportsDao taken from a
 * provider on each get(). The DAO type lives in the same package, which is why it needs no import.
 * Being unscoped, every get() returns a new data source.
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
    "rawtypes"
})
public final class LocalPublicTransportsMapixDataSource_Factory implements Factory<LocalPublicTransportsMapixDataSource> {
  private final Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider;

  public LocalPublicTransportsMapixDataSource_Factory(
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    this.localPublicTransportsDaoProvider = localPublicTransportsDaoProvider;
  }

  @Override
  public LocalPublicTransportsMapixDataSource get() {
    // The DAO is resolved when get() runs, so the provider decides whether calls share one DAO.
    return newInstance(localPublicTransportsDaoProvider.get());
  }

  public static LocalPublicTransportsMapixDataSource_Factory create(
      Provider<LocalPublicTransportsDao> localPublicTransportsDaoProvider) {
    return new LocalPublicTransportsMapixDataSource_Factory(localPublicTransportsDaoProvider);
  }

  // Constructs directly from a DAO that is already available, bypassing the provider.
  public static LocalPublicTransportsMapixDataSource newInstance(
      LocalPublicTransportsDao localPublicTransportsDao) {
    return new LocalPublicTransportsMapixDataSource(localPublicTransportsDao);
  }
}
